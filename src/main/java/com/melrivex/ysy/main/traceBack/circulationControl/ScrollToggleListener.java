/*
 * Back action for the add/edit screen. While the form is visible the activity finishes through
 * finishActivity; after a successful send, when the form is hidden, it finishes through
 * finishWithAnim, like the done button.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ScrollToggleListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    ScrollToggleListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.scrollView.getVisibility() == View.VISIBLE) {
            ActivityLauncher.finishActivity(activity);
        } else {
            ActivityLauncher.finishWithAnim(activity);
        }
    }
}
