/*
 * Closes the disease report activity with an animation once the report-point error dialog is
 * dismissed. It reaches the activity through the UiRefreshRunnable and its loader.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class DismissCloseListener implements DialogInterface.OnClickListener {

	final UiRefreshRunnable updater;

	DismissCloseListener(UiRefreshRunnable u) {
		updater = u;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityLauncher.finishWithAnim(updater.loader.activity);
	}

}
