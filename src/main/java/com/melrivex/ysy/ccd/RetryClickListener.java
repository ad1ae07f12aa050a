/*
 * Retry handler for the error dialog: it clears the scanning and connecting guards and restarts
 * the Wi-Fi join, like onResume but without the credential check.
 */
package com.melrivex.ysy.ccd;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener{
    final CaptureCCDImageActivity activity;

    RetryClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scanning = false;
        activity.connecting = false;
        activity.connectWifi();
    }
}
