/*
 * Click listener that dismisses the BottomActionDialog it holds; that dialog attaches one to its
 * cancel button.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	
	final BottomActionDialog dialog;

	DialogCancelListener(BottomActionDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();	
	}

}
