/*
 * Back button on the plan editor: it finishes the activity through ActivityLauncher, with no
 * result set and no confirmation.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class PlanEditBackClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditBackClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(this.activity);
    }
}
