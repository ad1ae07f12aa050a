/*
 * Background task that generates a 600 by 600 QR code bitmap for a fixed link, passing the
 * launcher icon to the generator, then posts the result to the UI thread.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.QrCodeUtils;

class QrCodeLoader implements Runnable {

	final QrCodePopup popup;

	QrCodeLoader(QrCodePopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		Activity activity = popup.activityRef.get();
		// If the activity has been collected, no code is generated.
		if (activity != null) {
			Bitmap qrcode = QrCodeUtils.createQrCode("http://www.portal.example/app/jump.html", 600, 600,
					BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
			// A null result leaves the image view untouched.
			if (qrcode != null) {
				activity.runOnUiThread(new QrCodeImageSetter(this, qrcode));
			}
		}
	}
}
