/*
 * Dismisses the activity's editDialog before calling enableEditing, so the dialog is already
 * closed when editing is turned on.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class ClientResetListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	ClientResetListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		activity.editDialog.dismiss();
		activity.enableEditing();
	}
}
