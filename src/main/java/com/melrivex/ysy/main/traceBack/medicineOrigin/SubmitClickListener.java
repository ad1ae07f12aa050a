/*
 * Handles the add-mode confirm button. It submits only when validateForm passes. It then snapshots
 * the dialog-built items into itemsToSave, and either shows a "no items" message without sending
 * anything, or calls save() to post them all.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class SubmitClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    SubmitClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.itemsToSave = activity.itemsController.getItems();
            if (StringListUtils.isListEmpty(activity.itemsToSave)) {
                DialogUtil.showMessageRes(activity, R.string.medicine_no_item);
            } else {
                activity.save();
            }
        }
    }
}
