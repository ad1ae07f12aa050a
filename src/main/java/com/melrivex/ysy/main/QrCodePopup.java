/*
 * Popup dialog that shows a QR code. The constructor inflates and sets the white layout, finds the
 * image and close views, and binds the close button. It then hands a QrCodeLoader to the thread
 * pool, so the bitmap is built off the UI thread and set when ready.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.PopupDialog;
import com.melrivex.ysy.util.ThreadPoolUtil;

public class QrCodePopup extends PopupDialog {

	ImageView qrCodeImage;
	private ImageButton closeButton;
	private View contentView;

	public QrCodePopup(Activity context) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.qrcode_pop, null);
		contentView.setBackgroundResource(R.color.white);
		setContentView(contentView);
		findViews();
		bindListeners();
		// Started last because the loader later writes to qrCodeImage, which findViews must
		// already have set.
		ThreadPoolUtil.execute(new QrCodeLoader(this));
	}

	protected void findViews() {
		qrCodeImage = (ImageView) contentView.findViewById(R.id.qrcode_iv);
		closeButton = (ImageButton) contentView.findViewById(R.id.close);
	}

	protected void bindListeners() {
		closeButton.setOnClickListener(new QrCodeCloseListener(this));
	}
}
