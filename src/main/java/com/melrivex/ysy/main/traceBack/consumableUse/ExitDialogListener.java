/*
 * Closes the dialog and finishes the edit screen with an animation; used when the local database
 * has no tanks.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final AddEditConsumableRecordActivity activity;

    ExitDialogListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityLauncher.finishWithAnim(activity);
    }

}
