/*
 * Discard handler placed on the left button after a snap; it returns the screen to live-view
 * controls.
 */
package com.melrivex.ysy.ccd;

import android.view.View;

class ResetClickListener implements View.OnClickListener{
    final CaptureCCDImageActivity activity;

    ResetClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPreviewControls();
    }
}
