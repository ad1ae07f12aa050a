/*
 * Click handler that closes the given AddEditClientBreedingTypeActivity through
 * ActivityLauncher.finishWithAnim, the animated way of finishing.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BreedingTypeBackListener implements View.OnClickListener {
	final AddEditClientBreedingTypeActivity activity;

	BreedingTypeBackListener(AddEditClientBreedingTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);//有切换动画

	}

}
