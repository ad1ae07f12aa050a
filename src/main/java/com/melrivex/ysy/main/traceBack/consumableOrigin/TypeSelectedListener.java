/*
 * Attached to the main type spinner by enableEditing in edit mode. Each selection copies the
 * selected item's text into nameEdit, replacing the name typed there, and onNothingSelected leaves
 * the form unchanged.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddEditConsumableOriginRecordActivity activity;

    TypeSelectedListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.nameEdit.setText(((SpinnerItem) activity.feedTypeSpinner.getSelectedItem()).getText());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
