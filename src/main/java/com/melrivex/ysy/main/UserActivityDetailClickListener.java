/*
 * Click handler on the user screen that opens UserDetailActivity through the launcher's animated
 * start.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class UserActivityDetailClickListener implements View.OnClickListener {

    final UserActivity activity;

    UserActivityDetailClickListener(UserActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startClassWithAnim(activity, UserDetailActivity.class);
    }
}
