/*
 * Refresh entry of the bottom menu: it dismisses the menu, then calls enableEditing on the plan
 * editor.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class PlanEditRefreshClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditRefreshClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.bottomMenu.dismiss();
        this.activity.enableEditing();
    }
}
