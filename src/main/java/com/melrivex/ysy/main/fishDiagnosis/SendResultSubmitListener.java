/*
 * Reads and trims the diagnosis result and detail texts, then passes them to confirmSend.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 发送诊断结果
 * 
 */
class SendResultSubmitListener implements OnClickListener {

    final SendDiagnosisResultActivity activity;

    SendResultSubmitListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String result = activity.diagnosisResultInput.getText().toString()
                .trim();
        String idea = activity.diagnosisDetailInput.getText().toString().trim();
        // Both texts are written to the verbose log under the tag "detail".
        Log.v("detail", "result:" + result + " idea:" + idea);
        // Blank values are passed on as empty strings; this listener does no checks of its own.
        activity.confirmSend(result, idea);
    }
}
