/*
 * Runs on the UI thread and fills the form from the tankInfo that the load thread stored.
 */
package com.melrivex.ysy.main.traceBack.tank;

/**
 * 在UI线程处理加载结果的Runnable类
 */
class TankDataUpdateRunnable implements Runnable {

	final TankDataLoadThread thread;
	
	TankDataUpdateRunnable(TankDataLoadThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.fillForm(thread.activity.tankInfo);
	}
}
