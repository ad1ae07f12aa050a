/*
 * Retry action for a failed diagnosis send: it shows the progress bar, hides the right button and
 * submits again.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

class ResultRetryDialogListener implements android.content.DialogInterface.OnClickListener {

    final SendDiagnosisResultActivity activity;

    ResultRetryDialogListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressBar.setVisibility(ProgressBar.VISIBLE);
        activity.rightButton.setVisibility(TextView.GONE);
        // DiagnosisSendResponseListener restores the button and hides the progress bar only on
        // success.
        activity.submitDiagnosis();
    }
}
