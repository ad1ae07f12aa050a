/*
 * Submit button of UploadActivity. It starts uploadAndSubmit only when activity.validator reports
 * the form valid, so invalid input sends nothing.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

class UploadSubmitClickListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadSubmitClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validator.isValid()) {
            activity.uploadAndSubmit();
        }
    }
}
