/*
 * Right button handler in live view that opens the CCD Wi-Fi setup dialog.
 */
package com.melrivex.ysy.ccd;

import android.view.View;

class SetupClickListener implements View.OnClickListener{
    final CaptureCCDImageActivity activity;

    SetupClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSetupDialog();
    }
}
