/*
 * Closes NewsReaderActivity with the launcher's finishing animation; the activity's handleBack
 * clicks this same button, so Back takes this path too.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {

    final NewsReaderActivity activity;

    BackClickListener(NewsReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
