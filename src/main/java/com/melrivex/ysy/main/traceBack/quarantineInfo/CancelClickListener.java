/*
 * Dismisses the activity's uploadHelper popup and then calls enterEditState, so the form returns
 * to editing without saving or deleting anything.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	CancelClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadHelper.dismiss();
		activity.enterEditState();
	}
}
