/*
 * Negative button of the update prompt: it only closes the dialog, so no download starts.
 */
package com.melrivex.ysy.util;

import android.content.DialogInterface;

//取消升级
class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;
	UpdateLaterListener(UpdateChecker checker) {
		this.checker = checker;
	}
	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
