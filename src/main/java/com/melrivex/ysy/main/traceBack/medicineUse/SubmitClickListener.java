/*
 * Submits the record once form validation passes. Unlike AddMedicineClickListener, it does not
 * check the added-item list.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      SubmitClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.validateForm()) {
            activity.submit();
        }
    }
}
