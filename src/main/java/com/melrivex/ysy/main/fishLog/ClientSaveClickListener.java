/*
 * Calls submit on the client form only when validateInputs returns true. A failed validation
 * leaves the screen as it is and sends no request.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class ClientSaveClickListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	ClientSaveClickListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInputs())
			activity.submit();
	}
}
