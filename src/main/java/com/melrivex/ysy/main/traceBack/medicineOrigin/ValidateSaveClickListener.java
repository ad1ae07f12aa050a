/*
 * Handles the save button of the medicine-origin form by calling the activity's save only when
 * validateForm returns true.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

class ValidateSaveClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    ValidateSaveClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateForm())
            activity.save();
    }
}
