/*
 * Reacts to a disease property choice by toggling the dependent layouts: code 010701 hides them,
 * and any other code shows them. The fields then unlock, except during the first load of an edit.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class SpeciesSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AddEditDiseaseReportActivity activity;

	SpeciesSpinnerListener(AddEditDiseaseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SpinnerItem item = (SpinnerItem) activity.propertySpinner.getSelectedItem();
		if ("010701".equals(item.getTags()[0])) {
			activity.setLayoutsVisible(false);
		} else {
			activity.setLayoutsVisible(true);
			// When the layouts return, a disease name equal to this fixed label is cleared
			// together with its disease code.
			if ("无病上报".equals(activity.diseaseNameText.getText().toString())) {
				activity.diseaseCord = "";
				activity.diseaseNameText.setText("");
			}
		}
		if (!activity.editMode || !activity.firstLoad) {
			activity.setFieldsLocked(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
