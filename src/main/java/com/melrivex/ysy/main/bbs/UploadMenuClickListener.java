/*
 * Shows UploadActivity's uploadDialog, which the camera option later dismisses.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

class UploadMenuClickListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadMenuClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadDialog.show();
    }
}
