package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Back button of the user screen: leaves through ActivityLauncher.finishWithAnim.
 */
class UserNavigateClickListener implements View.OnClickListener {

	final UserActivity activity;

	UserNavigateClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}
}
