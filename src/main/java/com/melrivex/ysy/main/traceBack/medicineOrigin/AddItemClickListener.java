/*
 * Opens the shared add-item dialog when the add-medicine button is pressed, after first moving
 * focus to the items list.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

class AddItemClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    AddItemClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.itemsList.requestFocus();
        activity.itemDialog.show();
    }
}
