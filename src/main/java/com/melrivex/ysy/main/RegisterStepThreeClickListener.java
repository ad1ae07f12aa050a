/*
 * Click handler on the registration screen that passes every tap to the activity's goToLogin
 * method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class RegisterStepThreeClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterStepThreeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToLogin();
	}
}
