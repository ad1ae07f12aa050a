/*
 * Click handler that opens ChangePasswordActivity from the user detail screen through
 * ActivityLauncher.startClassWithAnim, using the activity captured at construction.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ChangePasswordOpenClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    ChangePasswordOpenClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startClassWithAnim(activity, ChangePasswordActivity.class);
    }
}
