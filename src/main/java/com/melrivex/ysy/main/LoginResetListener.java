/*
 * Click handler that switches the login screen between its login modes through toggleLoginMode.
 */
package com.melrivex.ysy.main;

import android.view.View;

class LoginResetListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginResetListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.toggleLoginMode();
    }
}
