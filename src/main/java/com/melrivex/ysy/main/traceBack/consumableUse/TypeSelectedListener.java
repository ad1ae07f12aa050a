/*
 * Refreshes the remaining amount and unit for the main type spinner whenever a type is picked in
 * edit mode, reaching the activity through the callback that created it.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;
import android.widget.AdapterView;

class TypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final ConsumableInfoCallback callback;

    TypeSelectedListener(ConsumableInfoCallback callback){
        this.callback = callback;
    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        callback.activity.updateStockInfo(callback.activity.typeSpinner, callback.activity.remainingEdit, callback.activity.amountUnitView);
    }
    /**
     * Nothing selected keeps the last values shown.
     */
    @Override public void onNothingSelected(AdapterView<?> parent) {

    }
}
