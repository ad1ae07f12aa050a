/*
 * Click handler that asks the login screen for a login code by calling its getLoginCode method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.getLoginCode();
    }
}
