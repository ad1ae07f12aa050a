/*
 * Stops the location client, then finishes the upload screen through ActivityLauncher, so location
 * updates end when the screen closes.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LogUploadStopClickListener implements View.OnClickListener {
    final LogUploadActivity activity;

    LogUploadStopClickListener(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.locationClient.stop();
        ActivityLauncher.finishActivity(this.activity);
    }
}
