/*
 * Closes the preview dialog first, then submits the report through the activity that created the
 * dialog.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

class PreviewConfirmListener implements View.OnClickListener {

	final ReportPreviewDialog dialog;
	
	PreviewConfirmListener(ReportPreviewDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		dialog.activity.submitReport();
	}
}
