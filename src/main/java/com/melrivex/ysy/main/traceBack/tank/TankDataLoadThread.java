/*
 * Loads the tank record on a background thread into activity.tankInfo, then posts the form fill to
 * the UI thread.
 */
package com.melrivex.ysy.main.traceBack.tank;

/**
 * 后台加载数据并在UI线程处理结果的线程类
 */
class TankDataLoadThread extends Thread {

	final AddEditTankActivity activity;
	
	TankDataLoadThread(AddEditTankActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.tankInfo = activity.loadTankEntity();
		activity.runOnUiThread(new TankDataUpdateRunnable(this));
	}
	
	
}
