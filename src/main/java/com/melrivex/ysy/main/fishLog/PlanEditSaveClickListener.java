/*
 * Save button of the plan editor: submitPlan runs only when validateContent returns true, so
 * invalid content is not submitted.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class PlanEditSaveClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditSaveClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateContent()) {
            this.activity.submitPlan();
        }
    }
}
