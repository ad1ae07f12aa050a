/*
 * Click handler that forwards to FindPasswordActivity.onGetCodeClick and leaves the code request
 * to the activity.
 */
package com.melrivex.ysy.main;

import android.view.View;

class FindPasswordResetListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordResetListener(FindPasswordActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onGetCodeClick();
    }
}
