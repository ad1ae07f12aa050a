/*
 * Click handler that calls the recovery screen's submit method and adds no checks of its own.
 */
package com.melrivex.ysy.main;

import android.view.View;

class FindPasswordStepTwoListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordStepTwoListener(FindPasswordActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
