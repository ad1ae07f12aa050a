/*
 * On confirmation, dismisses the dialog and sets deleteMode before calling submitReport, so
 * SubmitResponseCallback treats the outcome as a delete.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener clickListener;

	DeleteConfirmListener(DeleteClickListener c) {
		this.clickListener = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		clickListener.activity.deleteMode = true;
		clickListener.activity.submitReport();
	}

}
