/*
 * Validates the form and calls submit only when validateForm returns true; an invalid form leaves
 * everything unchanged.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	SaveClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			activity.submit();
		}
	}
}
