/*
 * Opens GetDiseaseNameActivity with request code 1 so the user can pick a disease for the selected
 * species, then moves focus to the disease name field.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.util.StringUtil;

class DiseaseNameClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	DiseaseNameClickListener(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View arg0) {
		String breedCord = ((SpinnerItem) activity.speciesSpinner.getSelectedItem())
				.getTags()[0];
		Intent in = new Intent(activity, GetDiseaseNameActivity.class);
		// The species code and the allowNoDiseaseUpload flag are passed only when a species code
		// exists. The flag is true when the form is not editable.
		if (!StringUtil.isBlankOrNull(breedCord)) {
			in.putExtra("spieceCode", breedCord);
			in.putExtra("allowNoDiseaseUpload", !activity.editable);
		}
		activity.startActivityForResult(in, 1);
		activity.diseaseNameText.requestFocus();
	}
}
