/*
 * Wired to the edit action of the edit-mode popup. It closes the popup, then unlocks the form
 * through enableFields, which does nothing until the record has loaded.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    CancelEditClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editActionPopup.dismiss();
        activity.enableFields();
    }
}
