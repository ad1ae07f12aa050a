/*
 * Back button handler that closes the capture activity through ActivityLauncher.finishWithAnim
 * without setting a result.
 */
package com.melrivex.ysy.ccd;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener{
    final CaptureCCDImageActivity activity;

    BackClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
