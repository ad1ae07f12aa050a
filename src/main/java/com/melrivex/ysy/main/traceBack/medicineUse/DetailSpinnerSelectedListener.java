/*
 * Refreshes the main form's stock display whenever a different item is picked in the activity's
 * name spinner. The activity is reached through the RecordDetailCallback that created this
 * listener.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;
import android.widget.AdapterView;

class DetailSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final RecordDetailCallback parent;

    DetailSpinnerSelectedListener(RecordDetailCallback callback) {
        parent = callback;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        parent.activity.updateStockDisplay(parent.activity.nameSpinner, parent.activity.remainingInput, parent.activity.amountUnitView);
    }

    /**
     * Nothing is refreshed when the selection is cleared.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
