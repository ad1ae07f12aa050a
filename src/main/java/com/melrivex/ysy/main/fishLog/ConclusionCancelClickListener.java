/*
 * Cancel action of the shared menu: it closes the activity's confirmDialog and then calls
 * enableEditing on the same activity.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class ConclusionCancelClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionCancelClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.enableEditing();
	}
}
