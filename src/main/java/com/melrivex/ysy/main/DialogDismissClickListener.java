package com.melrivex.ysy.main;

import android.view.View;

/**
 * Shows the head-picture picker dialog; its pick listeners hide it again.
 */
class DialogDismissClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    DialogDismissClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.show();
    }
}
