/*
 * Runnable posted to the UI thread that places the generated QR bitmap into the popup's image
 * view.
 */
package com.melrivex.ysy.main;

import android.graphics.Bitmap;

class QrCodeImageSetter implements Runnable {

	final QrCodeLoader loader;
	final Bitmap bitmap;

	QrCodeImageSetter(QrCodeLoader loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		loader.popup.qrCodeImage.setImageBitmap(bitmap);
	}
}
