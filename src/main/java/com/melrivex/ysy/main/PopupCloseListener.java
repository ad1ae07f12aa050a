/*
 * Click handler that dismisses the secondary function popup.
 */
package com.melrivex.ysy.main;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {

	final SecondaryFunctionPopup popup;

	PopupCloseListener(SecondaryFunctionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
