/*
 * Shows the edit bar's popup, which the cancel and delete listeners hide again before acting.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	PreviewClickListener(AddEditDiseaseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editBar.showPopup();
	}
}
