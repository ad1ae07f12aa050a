/*
 * Back button of the report history screen; it finishes that screen through
 * ActivityLauncher.finishWithAnim.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

final class DiseaseReportBackListener implements View.OnClickListener {
    final DiseaseReportHistoryActivity activity;

    DiseaseReportBackListener(DiseaseReportHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
