/*
 * Click handler with the same rule as the save listener: validate gates submit, and when it fails
 * nothing else runs.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class ConclusionValidateClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionValidateClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validate()) {
			activity.submit();
		}

	}
}
