/*
 * Handles the add-item dialog's cancel button by passing true to DialogUtil.setDialogShowing, the
 * same value the confirm listener uses once an item is accepted.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      CancelDialogListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
