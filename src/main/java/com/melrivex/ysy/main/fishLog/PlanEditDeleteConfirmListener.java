/*
 * Confirm handler for plan deletion. It closes the dialog and sets isDeleting before calling
 * submitPlan, which is the same call the save and submit buttons use.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.DialogInterface;

class PlanEditDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PlanEditDeleteClickListener deleteClick;

    PlanEditDeleteConfirmListener(PlanEditDeleteClickListener planEditDeleteClickListener) {
        this.deleteClick = planEditDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.deleteClick.activity.isDeleting = true;
        this.deleteClick.activity.submitPlan();
    }
}
