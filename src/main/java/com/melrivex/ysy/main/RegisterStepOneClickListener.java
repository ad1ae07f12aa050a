/*
 * Click handler on the registration screen that passes every tap to the activity's closeRegister
 * method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class RegisterStepOneClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterStepOneClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeRegister();
	}
}
