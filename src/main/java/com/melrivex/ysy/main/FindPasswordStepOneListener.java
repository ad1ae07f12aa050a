/*
 * Click handler that calls the recovery screen's finishActivity, so the activity itself defines
 * how it closes.
 */
package com.melrivex.ysy.main;

import android.view.View;

class FindPasswordStepOneListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordStepOneListener(FindPasswordActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
