/*
 * Handles the positive button of the leave-screen confirmation: it closes the dialog, then
 * finishes the activity with the app's transition animation.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class BackConfirmListener implements DialogInterface.OnClickListener {
    final AddEditMedicineUseRecordActivity activity;

    BackConfirmListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        ActivityLauncher.finishWithAnim(activity); // 退出当前活动。
    }
}
