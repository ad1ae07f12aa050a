/*
 * Opens AddEditTaskTypeActivity for a result from the log upload screen. Request code 2 keeps this
 * result apart from the image pickers (0, 1) and the location picker (3) that this screen also
 * starts.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LogUploadAddTaskClickListener implements View.OnClickListener {
    final LogUploadActivity activity;

    LogUploadAddTaskClickListener(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddEditTaskTypeActivity.class);
        ActivityLauncher.startIntentForResult(this.activity, intent, 2);
    }
}
