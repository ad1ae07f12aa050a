/*
 * Negative button of the download progress dialog: calls c() on the stored download call when one
 * exists, then closes the dialog.
 */
package com.melrivex.ysy.util;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
		final UpdateChecker checker;
		CancelDownloadListener(UpdateChecker checker) {
			this.checker = checker;
		}
		@Override
		public void onClick(DialogInterface dialog, int i) {
			// downloadCall stays null when downloadApk never started a download, for example when
			// no server URL was given.
			if (checker.downloadCall != null) {
				checker.downloadCall.c();
			}
			dialog.dismiss();
		}
	}
