package com.melrivex.ysy.main;

import android.view.View;

/**
 * Opens the username dialog with the current nickname filled in.
 */
class NicknameSubmitClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    NicknameSubmitClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.usernameDialog.showWithText(activity.usernameText.getText().toString());
    }
}
