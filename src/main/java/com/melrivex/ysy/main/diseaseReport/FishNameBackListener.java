/*
 * Leaves the fish name picker through ActivityLauncher.finishWithAnim when back is tapped. Unlike
 * the save listener, it does not touch FishNameCache.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class FishNameBackListener implements View.OnClickListener {

	final AddEditFishNameActivity activity;

	FishNameBackListener(AddEditFishNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}

}
