/*
 * Delete entry of the plan editor's bottom menu: it closes the menu and then asks for
 * confirmation. The delete itself starts only from PlanEditDeleteConfirmListener when the user
 * accepts.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class PlanEditDeleteClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditDeleteClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.bottomMenu.dismiss();

        final PlanEditDeleteConfirmListener deleteConfirm=new PlanEditDeleteConfirmListener(this);

        DialogUtil.showDialogRes(this.activity, R.string.confirm_del, false, deleteConfirm);
    }
}
