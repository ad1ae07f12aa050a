/*
 * Click handler that starts a login attempt by calling the login screen's login method, nothing
 * more.
 */
package com.melrivex.ysy.main;

import android.view.View;

class LoginOtherClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginOtherClickListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
