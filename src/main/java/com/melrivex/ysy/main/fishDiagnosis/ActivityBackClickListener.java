/*
 * Closes the SendDiagnosisResultActivity it was built with, using ActivityLauncher.finishWithAnim,
 * whenever the attached view is clicked; it reads no view state.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.util.ActivityLauncher;

class ActivityBackClickListener implements OnClickListener {

    final SendDiagnosisResultActivity activity;

    ActivityBackClickListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity);
    }

}
