/*
 * Click handler that dismisses the QR code popup.
 */
package com.melrivex.ysy.main;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener {

	final QrCodePopup popup;

	QrCodeCloseListener(QrCodePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
