/*
 * Sends a back key press made while the loading dialog is showing to the activity's handleBack,
 * but only on key down and only while the activity is not finishing.
 */
package com.melrivex.ysy.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;

    DialogKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Checking ACTION_DOWN keeps handleBack from running twice, once for the down event and
        // once for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!activity.isFinishing() && activity.loadingDialog.isShowing()) {
                activity.handleBack();
            }
        }
        // Returns false, so the dialog's own back handling still runs.
        return false;
    }
}
