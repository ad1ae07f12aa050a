/*
 * Calls addMedicine on SendDiagnosisResultActivity when the attached view is clicked.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

class ResultActionClickListener implements OnClickListener {

    final SendDiagnosisResultActivity activity;

    ResultActionClickListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.addMedicine();
    }
}
