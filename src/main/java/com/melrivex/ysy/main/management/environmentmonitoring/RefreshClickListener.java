/*
 * Left-button handler that calls startLoading(false), which stops the video view and then closes
 * the screen without returning a selection.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final EnvMonitoringActivity activity;

	RefreshClickListener(EnvMonitoringActivity envMonitoringActivity) {
		activity = envMonitoringActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startLoading(false);
	}
}
