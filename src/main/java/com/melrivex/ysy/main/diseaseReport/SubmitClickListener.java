/*
 * Checks the form before the report dialog opens. validateInput runs first. After that, a blank
 * disease code and a species code of "0" each show their own message. Only when every check passes
 * is showReportDialog called.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

class SubmitClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	SubmitClickListener(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// The species code is read before validation but is used only by the last check.
		String breedCord = ((SpinnerItem) activity.speciesSpinner.getSelectedItem())
				.getTags()[0];
		if (activity.validateInput()) {
			if (StringUtil.isBlankOrNull(activity.diseaseCord)) {
				DialogUtil.showMessageRes(activity,
						R.string.disease_report_disease_invalid);
			} else if ("0".equals(breedCord)) {
				DialogUtil.showMessageRes(activity,
						R.string.disease_report_report_species_err);
			} else {
				activity.showReportDialog();
			}
		}
	}

}
