/*
 * Closes the add/edit quarantine record screen through ActivityLauncher.finishWithAnim when the
 * attached view is clicked.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	BackClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}
}
