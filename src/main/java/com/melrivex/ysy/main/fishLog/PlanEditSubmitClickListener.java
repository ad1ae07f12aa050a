/*
 * Submit button of the plan editor: it runs the same validateContent check and submitPlan call as
 * the save button.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class PlanEditSubmitClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditSubmitClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateContent()) {
            this.activity.submitPlan();
        }
    }
}
