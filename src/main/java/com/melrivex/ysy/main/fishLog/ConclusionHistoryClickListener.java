/*
 * Click handler that opens ConclusionHistoryActivity from the conclusion edit screen through
 * ActivityLauncher.startClassWithAnim.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ConclusionHistoryClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionHistoryClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startClassWithAnim(activity, ConclusionHistoryActivity.class);
	}
}
