/*
 * Closes the report preview dialog without submitting anything when its left button is tapped.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

class PreviewCancelListener implements View.OnClickListener {

	final ReportPreviewDialog dialog;
	
	PreviewCancelListener(ReportPreviewDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
