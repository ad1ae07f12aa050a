/*
 * Click handler on the user screen that builds an explicit intent for the login screen and starts
 * it with ActivityLauncher's animation.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class OpenLoginClickListener implements View.OnClickListener {

	final UserActivity activity;

	OpenLoginClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		ActivityLauncher.startActivityWithAnim(activity, intent);
	}
}
