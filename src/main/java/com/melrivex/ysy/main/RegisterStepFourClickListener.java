/*
 * Click handler on the registration screen that passes every tap to the activity's onGetCodeClick
 * method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class RegisterStepFourClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterStepFourClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onGetCodeClick();
	}
}
