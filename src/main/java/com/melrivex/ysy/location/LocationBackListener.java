/*
 * Handles the back button by closing the location picker with the exit animation, without setting
 * a result here.
 */
package com.melrivex.ysy.location;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LocationBackListener implements View.OnClickListener {

	final SelectLocationActivity activity;

	LocationBackListener(SelectLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}
}
