/*
 * Calls clearMedicineInputs on SendDiagnosisResultActivity when the attached view is clicked.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

class SendResultClickListener implements OnClickListener {

    final SendDiagnosisResultActivity activity;

    SendResultClickListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearMedicineInputs();
    }
}
