/*
 * Click handler on the registration screen that passes every tap to the activity's submitRegister
 * method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class RegisterStepTwoClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterStepTwoClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRegister();
	}
}
