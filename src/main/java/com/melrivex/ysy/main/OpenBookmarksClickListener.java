/*
 * Click handler on the user screen that opens the bookmark list screen with ActivityLauncher's
 * animated start.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.main.magazine.BookmarkListActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class OpenBookmarksClickListener implements View.OnClickListener {

	final UserActivity activity;

	OpenBookmarksClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startClassWithAnim(activity, BookmarkListActivity.class);
	}

}
