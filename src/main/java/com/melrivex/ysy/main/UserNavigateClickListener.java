package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Passes the user activity to ActivityLauncher.startActivity on click.
 */
class UserNavigateClickListener implements View.OnClickListener {

	final UserActivity activity;

	UserNavigateClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startActivity(activity);
	}
}
