/*
 * Right-button handler in select mode that calls startLoading(true), which stops the video view
 * and then returns the selected devices as the result.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import android.view.View;

class SelectRefreshClickListener implements View.OnClickListener {
	final EnvMonitoringActivity activity;

	SelectRefreshClickListener(EnvMonitoringActivity envMonitoringActivity) {
		activity = envMonitoringActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startLoading(true);
	}
}
