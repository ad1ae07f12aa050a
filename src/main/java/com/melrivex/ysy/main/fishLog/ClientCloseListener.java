/*
 * Closes the client edit/upload activity through ActivityLauncher.closeActivity on click, without
 * submitting or saving anything.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ClientCloseListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	ClientCloseListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.closeActivity(activity);
	}
}
