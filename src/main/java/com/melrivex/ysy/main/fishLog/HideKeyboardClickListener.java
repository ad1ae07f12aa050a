package com.melrivex.ysy.main.fishLog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	HideKeyboardClickListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	/**
	 * Hides the soft keyboard and then shows editDialog; the clicked view supplies the token when
	 * nothing holds focus.
	 */
	@Override
	public void onClick(View view) {
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						(activity.getCurrentFocus() != null ? activity.getCurrentFocus() : view).getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		activity.editDialog.show();
	}
}
