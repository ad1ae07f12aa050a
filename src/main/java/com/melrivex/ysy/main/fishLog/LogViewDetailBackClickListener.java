/*
 * Back handler for the log detail screen. It sets RESULT_OK (-1) only when isDetailShown is true
 * and then finishes with an animation, so otherwise the caller receives the default cancelled
 * result.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LogViewDetailBackClickListener implements View.OnClickListener {
    final LogViewDetailActivity activity;

    LogViewDetailBackClickListener(LogViewDetailActivity logViewDetailActivity) {
        this.activity = logViewDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isDetailShown) {
            Intent intent = new Intent();
            this.activity.setResult(-1, intent);
        }

        ActivityLauncher.finishWithAnim(this.activity);
    }
}
