/*
 * Closes the symptom-selection activity with the shared exit animation; handleBack also sends the
 * back key through this listener.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

//左按钮响应
class LeftButtonClickListener implements View.OnClickListener {
	final SelfDiagnosisActivity activity;

	LeftButtonClickListener(SelfDiagnosisActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}

}
