/*
 * Reacts to a new species choice on the disease report form. It copies tags from the chosen item
 * onto the activity and clears a previously picked disease when it no longer fits. It then unlocks
 * the fields, except during the first load of an edit.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.util.StringUtil;

class BreedSelectionListener implements AdapterView.OnItemSelectedListener {

	final BreedSpinnerListener breedListener;

	BreedSelectionListener(BreedSpinnerListener breedListener) {
		this.breedListener = breedListener;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SpinnerItem it = (SpinnerItem) breedListener.activity.speciesSpinner.getSelectedItem();
		// Tag 3 feeds maxAttackArea and tag 6 the specification unit text, and both are refreshed
		// on every species pick.
		breedListener.activity.maxAttackArea = it.getTags()[3];
		breedListener.activity.specificationUnitText.setText(it.getTags()[6]);
		if (breedListener.activity.editMode) {
			String breedCord = it.getTags()[0];
			// While editing, the disease is kept on the first load and whenever the species code
			// equals the one stored in the record, so reopening a report does not wipe its
			// disease.
			if (!breedListener.activity.firstLoad && !StringUtil.isBlankOrNull(breedCord)
					&& breedListener.activity.originalEntity != null
					&& !breedCord.equals(breedListener.activity.originalEntity.getCB_BreedCord())) {
				breedListener.activity.diseaseCord = "";
				breedListener.activity.diseaseNameText.setText("");
			}
		} else {
			breedListener.activity.diseaseCord = "";
			breedListener.activity.diseaseNameText.setText("");
		}
		if (!(breedListener.activity.editMode && breedListener.activity.firstLoad)) {
			breedListener.activity.setFieldsLocked(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
