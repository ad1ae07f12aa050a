/*
 * Rebuilds the species spinner whenever a report point is chosen. It loads the species list for
 * the point's first tag, installs a fresh adapter and attaches a BreedSelectionListener to handle
 * later species picks. On the first load of an edit, it restores the record's stored species
 * instead of unlocking the form.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.util.ListIndexUtil;

class BreedSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AddEditDiseaseReportActivity activity;

	BreedSpinnerListener(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SpinnerItem item = (SpinnerItem) activity.reportPointSpinner.getSelectedItem();
		// The list is read again on each point change, so any species selected before is dropped
		// along with the old adapter.
		activity.speciesItems = activity.loadBreedItems(item.getTags()[0]);
		SpinnerItem props = activity.speciesItems.get(0);
		// a first item with code "0" means there is no species to choose
		activity.speciesAdapter = new StyledSpinnerAdapter(activity, R.layout.styled_spinner, R.id.spinner_text,
				R.id.spinner_icon, R.layout.styled_spinner_item, R.id.spinner_item_text,
				activity.speciesItems, (!activity.editMode || !activity.firstLoad)
						&& !"0".equals(props.getTags()[0]));
		activity.speciesSpinner.setAdapter(activity.speciesAdapter);
		if (!activity.editMode || !activity.firstLoad) {
			activity.setFieldsLocked(false);
		}
		activity.speciesSpinner.setOnItemSelectedListener(new BreedSelectionListener(this));
		// An empty list keeps the spinner disabled. Otherwise the record's species is selected
		// only while firstLoad is set, and a spinner left disabled by an earlier point is
		// re-enabled.
		if ("0".equals(props.getTags()[0])) {
			activity.speciesSpinner.setEnabled(false);
		} else if (activity.firstLoad && activity.originalEntity != null) {
			activity.speciesSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(
					activity.originalEntity.getCB_BreedCord(), activity.speciesAdapter));
		} else if (!activity.speciesSpinner.isEnabled()) {
			activity.speciesSpinner.setEnabled(true);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
