/*
 * Download callback built by UpdateChecker.downloadApk: the Call/Exception override closes the
 * progress dialog, the progress override scales the value into the checker's bar, and the File
 * override closes the dialog and runs installApk.
 */
package com.melrivex.ysy.util;

import java.io.File;

class DownloadCallback extends com.e.a.a.b.c {
		int lastProgress = 0;
		final UpdateChecker checker;
		DownloadCallback(UpdateChecker checker, String path, String name) {
			super(path, name);
			this.checker = checker;
		}
		@Override
		public void a(okhttp3.Call call, Exception e, int id) {
			checker.progressDialog.dismiss();
		}
		@Override
		public void a(float progress, long total, int id) {
			// The bar moves only when progress is more than one point ahead of the last shown
			// value: from 10, a value of 11 is skipped and 12 is shown.
			int currentProgress =  (int) (progress * 100);
            if (currentProgress > 1 + lastProgress) {
                lastProgress = currentProgress;
                checker.progressBar.setProgress(lastProgress);
            }
		}
		@Override
		public void a(File file, int id) {
			checker.progressDialog.dismiss();
			// installApk looks for apkName in downloadDir, the same directory and name that were
			// passed to this callback's super constructor.
			checker.installApk();
		}
	}
