/*
 * Opens PlanHistoryActivity from the plan editor with a plain startActivity, expecting no result.
 * It replaces the transition with the in_from_right and out_to_left animations.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

class PlanEditOpenHistoryClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditOpenHistoryClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PlanHistoryActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
