package com.melrivex.ysy.main;

import android.view.View;

/**
 * Passes the current nickname text to the username dialog's confirm.
 */
class NicknameSubmitClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    NicknameSubmitClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.usernameDialog.confirm(activity.usernameText.getText().toString());
    }
}
