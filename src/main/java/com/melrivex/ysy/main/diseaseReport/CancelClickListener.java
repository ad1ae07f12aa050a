/*
 * Dismisses the edit bar's popup and puts the form back into editing through enableEditing.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	CancelClickListener(AddEditDiseaseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editBar.hidePopup();
		activity.enableEditing();
	}
}
