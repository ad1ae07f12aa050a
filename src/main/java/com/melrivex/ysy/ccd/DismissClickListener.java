/*
 * Negative button handler for the error dialog; it only dismisses the dialog and leaves the
 * connection state as it is.
 */
package com.melrivex.ysy.ccd;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CaptureCCDImageActivity activity;

    DismissClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
