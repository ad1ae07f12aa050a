/*
 * Edit-mode listener on the main seed spinner: each selection refreshes the remaining amount and
 * unit for that seed, and it reaches the activity through the RecordLoadCallback that created it.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;
import android.widget.AdapterView;

class SeedSelectListener implements AdapterView.OnItemSelectedListener {
	
	final RecordLoadCallback parentCallback;
	
	SeedSelectListener(RecordLoadCallback callback) {
		this.parentCallback = callback;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		parentCallback.activity.refreshStockDisplay(parentCallback.activity.seedSpinner,
				parentCallback.activity.remainingInput, parentCallback.activity.amountUnitText);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
