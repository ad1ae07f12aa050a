/*
 * Click handler that closes the user detail screen through ActivityLauncher.finishWithAnim, using
 * the activity captured at construction.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ActivityFinishClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    ActivityFinishClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
