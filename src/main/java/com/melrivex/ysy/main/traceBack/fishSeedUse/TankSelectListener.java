/*
 * Add-dialog listener on dialogSeedSpinner: each selection refreshes the dialog's remaining amount
 * and unit, and resets availableAmount, which validateAddItem compares against.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;
import android.widget.AdapterView;

class TankSelectListener implements AdapterView.OnItemSelectedListener {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	TankSelectListener(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.refreshStockDisplay(activity.dialogSeedSpinner, activity.dialogRemainingInput, activity.dialogAmountUnitText);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
