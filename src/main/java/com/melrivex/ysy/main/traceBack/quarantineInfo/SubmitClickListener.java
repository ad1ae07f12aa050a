/*
 * Validates the form and calls submit only when validateForm returns true, the same steps as
 * SaveClickListener.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	SubmitClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			activity.submit();
		}
	}
}
