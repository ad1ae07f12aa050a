/*
 * Click handler that closes the login screen through its finishActivity method.
 */
package com.melrivex.ysy.main;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
