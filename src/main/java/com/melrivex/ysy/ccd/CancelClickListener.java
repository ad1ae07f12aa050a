/*
 * Cancel button handler for the setup dialog; it only calls DialogUtil.setDialogShowing with true
 * and leaves the stored SSID and password unchanged.
 */
package com.melrivex.ysy.ccd;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class CancelClickListener implements DialogInterface.OnClickListener{
    final CaptureCCDImageActivity activity;
    CancelClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
