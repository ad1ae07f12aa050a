package com.melrivex.ysy.main;

import android.view.View;

/**
 * Dismisses the picker dialog instead of hiding it like the pick listeners do.
 */
class DialogDismissClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    DialogDismissClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
}
