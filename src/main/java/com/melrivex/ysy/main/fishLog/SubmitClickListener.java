/*
 * Calls submit only after validateInputs passes, with the same body as ClientSaveClickListener, so
 * both buttons take one path.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	SubmitClickListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInputs())
			activity.submit();
	}
}
