/*
 * Deferred task that opens the setup dialog; onResume posts it 500 ms later when the credentials
 * are missing.
 */
package com.melrivex.ysy.ccd;

class SetupDialogRunnable implements Runnable{
    final CaptureCCDImageActivity activity;

    SetupDialogRunnable(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSetupDialog();
    }
}
