/*
 * Back button of UploadActivity. It finishes the activity without setting a result, so a caller
 * waiting for a result receives RESULT_CANCELED.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class UploadBackClickListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadBackClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(activity);
    }
}
