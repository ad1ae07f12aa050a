/*
 * Keeps the add-item dialog's stock display in line with its name spinner: every selection
 * refreshes the dialog's remaining-quantity field and unit label.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;
import android.widget.AdapterView;

class SourceSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final AddEditMedicineUseRecordActivity activity;

      SourceSpinnerSelectedListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        activity.updateStockDisplay(activity.dialogNameSpinner,
              activity.dialogRemainingInput, activity.dialogAmountUnitView);
    }

    /**
     * Nothing is refreshed when the selection is cleared.
     */
    public void onNothingSelected(AdapterView<?> adapter) {
    }
}
