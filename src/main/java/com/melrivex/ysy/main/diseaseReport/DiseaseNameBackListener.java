/*
 * Back button of the disease name picker; it finishes the picker through
 * ActivityLauncher.finishWithAnim.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

final class DiseaseNameBackListener implements View.OnClickListener {
    final GetDiseaseNameActivity activity;

    DiseaseNameBackListener(GetDiseaseNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
