/*
 * Background task started by startLoading. It stops the video view, then asks the handler to
 * return the selection (code 3) when forceRefresh is set in select mode, and otherwise to close
 * the screen (code 2).
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

class DataLoadTask implements Runnable {
	final EnvMonitoringActivity activity;
	final boolean forceRefresh;

	DataLoadTask(EnvMonitoringActivity envMonitoringActivity,
			boolean forceRefresh) {
		activity = envMonitoringActivity;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		activity.ezvizView.stop();
		activity.handler.obtainMessage(forceRefresh && activity.selectMode ? 3
				: 2).sendToTarget();
	}
}
