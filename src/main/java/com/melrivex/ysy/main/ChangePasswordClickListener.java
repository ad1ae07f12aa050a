/*
 * Click handler that closes the password-change screen by calling the activity's finishWithAnim on
 * every tap.
 */
package com.melrivex.ysy.main;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim();
	}
}
