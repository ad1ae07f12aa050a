/*
 * Click handler on the user screen that opens the about screen through
 * ActivityLauncher.startClassWithAnim.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class OpenAboutClickListener implements View.OnClickListener {

	final UserActivity activity;

	OpenAboutClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startClassWithAnim(activity, AboutActivity.class);
	}
}
