/*
 * Click handler that opens the sex picker held by the user detail screen and does nothing else.
 */
package com.melrivex.ysy.main;

import android.view.View;

class DialogShowClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    DialogShowClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.sexPicker.show();
    }
}
