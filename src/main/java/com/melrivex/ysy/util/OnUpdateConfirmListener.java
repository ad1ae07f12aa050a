/*
 * Positive button of the update prompt: closes the prompt first, then opens the download progress
 * dialog, which starts the download.
 */
package com.melrivex.ysy.util;

import android.content.DialogInterface;

class OnUpdateConfirmListener implements DialogInterface.OnClickListener {
		final UpdateChecker checker;
		OnUpdateConfirmListener(UpdateChecker checker) {
			this.checker = checker;
		}
		@Override
		public void onClick(DialogInterface dialog, int i) {
			dialog.dismiss();
			checker.showDownloadDialog();
		}
	}
