/*
 * Handles the locate button by disabling it and showing its pressed image, then asking the
 * activity for a fix. LocationReceiveListener restores the button when the next fix arrives.
 */
package com.melrivex.ysy.location;

import android.view.View;

import com.melrivex.ysy.R;

class LocateClickListener implements View.OnClickListener {

	final SelectLocationActivity activity;

	LocateClickListener(SelectLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locateButton.setEnabled(false);
		activity.locateButton.setBackgroundResource(R.drawable.ic_locate_pressed);
		activity.requestLocate();
	}
}
