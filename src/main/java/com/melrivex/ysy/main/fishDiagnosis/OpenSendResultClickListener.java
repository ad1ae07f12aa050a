/*
 * Opens the send-diagnosis-result screen, pre-filled with the record's key, its current result,
 * its detail text and its prescription list. The screen is started for a result.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

/*
 * 发送诊断结果
 */
class OpenSendResultClickListener implements View.OnClickListener {
	final FishDiagnosisViewDetailActivity activity;

	OpenSendResultClickListener(FishDiagnosisViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SendDiagnosisResultActivity.class);
		intent.putExtra("keyID", activity.keyId);
		intent.putExtra("diagnoseResult", activity.diagnosisResultView.getText());
		intent.putExtra("diagnosisResultDetail", activity.diagnosisResultDetailView.getText());
		// The prescriptions are passed in their string form, not as a structured extra.
		intent.putExtra("prescriptionList", activity.prescriptions.toString());
		// Request code 0 is the code the detail activity receives back in onActivityResult when
		// this screen returns.
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
