/*
 * Starts deletion of the report: it hides the edit bar popup and asks for confirmation in a dialog
 * wired to DeleteConfirmListener, which performs the delete.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	DeleteClickListener(AddEditDiseaseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editBar.hidePopup();
		final DeleteConfirmListener l = new DeleteConfirmListener(this);
		DialogUtil.showDialogRes(activity, R.string.confirm_del, false, l);
	}
}
