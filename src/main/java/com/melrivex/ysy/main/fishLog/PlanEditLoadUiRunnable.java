/*
 * UI-thread half of the plan load: it fills the editor form from the planEntity that
 * PlanEditLoadRunnable stored just before.
 */
package com.melrivex.ysy.main.fishLog;

class PlanEditLoadUiRunnable implements Runnable {
    final PlanEditLoadRunnable loader;

    PlanEditLoadUiRunnable(PlanEditLoadRunnable planEditLoadRunnable) {
        this.loader = planEditLoadRunnable;
    }

    @Override
    public void run() {
        PlanEditUploadActivity.fillFormFromEntity(this.loader.activity, this.loader.activity.planEntity);
    }
}
