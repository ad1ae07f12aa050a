/*
 * Button handler for the screen's blocking dialogs (invalid account, device not registered): it
 * dismisses the dialog, then passes the activity to ActivityLauncher.closeActivity.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final EnvMonitoringActivity activity;

	DialogDismissListener(EnvMonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityLauncher.closeActivity(activity);
	}
}
