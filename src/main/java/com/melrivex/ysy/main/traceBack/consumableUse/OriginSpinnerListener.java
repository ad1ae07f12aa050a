/*
 * Keeps the add-item dialog's remaining-stock and unit fields in step with the chosen spinner
 * entry, re-reading the selection from dialogTypeSpinner rather than using pos.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;
import android.widget.AdapterView;

class OriginSpinnerListener implements AdapterView.OnItemSelectedListener {

    final AddEditConsumableRecordActivity activity;

    OriginSpinnerListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        activity.updateStockInfo(activity.dialogTypeSpinner, activity.dialogRemainingEdit, activity.dialogAmountUnitView);
    }

    /**
     * With nothing selected, the fields keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
