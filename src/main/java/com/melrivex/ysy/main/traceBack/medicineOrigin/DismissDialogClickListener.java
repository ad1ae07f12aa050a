/*
 * Handles a dialog button by passing true to DialogUtil.setDialogShowing, the same call
 * ConfirmSaveClickListener makes once validation passes, and does nothing else.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    DismissDialogClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
