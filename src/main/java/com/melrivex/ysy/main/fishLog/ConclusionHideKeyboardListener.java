/*
 * Action-bar click that first hides the soft keyboard and then opens the activity's confirmDialog,
 * so the menu isn't covered by the keyboard.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ConclusionHideKeyboardListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionHideKeyboardListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 先收起软键盘，再弹出操作菜单

		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		// getCurrentFocus returns null when no view has focus; there is then no window token to
		// pass, the keyboard step is skipped and the dialog still opens.
		if (focus != null) {
			inputManager.hideSoftInputFromWindow(focus
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		activity.confirmDialog.show();

	}

}
