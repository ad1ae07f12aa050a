/*
 * Click handler that closes its ConclusionEditUploadActivity through
 * ActivityLauncher.finishActivity, not the animated finishWithAnim used by the breeding-type back
 * handler.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ConclusionBackClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionBackClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishActivity(activity);

	}

}
