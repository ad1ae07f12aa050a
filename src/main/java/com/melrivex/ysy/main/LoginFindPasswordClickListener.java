/*
 * Moves from the login screen to password recovery. FindPasswordActivity is started first, then
 * the login screen is finished, both with the launcher's animation.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LoginFindPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginFindPasswordClickListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startClassWithAnim(activity, FindPasswordActivity.class);
        ActivityLauncher.finishWithAnim(activity);
    }
}
