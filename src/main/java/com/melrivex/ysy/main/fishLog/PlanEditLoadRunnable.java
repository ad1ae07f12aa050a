/*
 * Background loader for the plan editor: it stores loadPlanFromDb's result in planEntity, then
 * posts PlanEditLoadUiRunnable so the form is filled on the UI thread.
 */
package com.melrivex.ysy.main.fishLog;

class PlanEditLoadRunnable implements Runnable {
    final PlanEditUploadActivity activity;

    PlanEditLoadRunnable(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void run() {
        this.activity.planEntity = this.activity.loadPlanFromDb();
        this.activity.runOnUiThread(new PlanEditLoadUiRunnable(this));
    }
}
