/*
 * Closes the illness detail activity with the shared exit animation, whether from its left toolbar
 * button or from the back key through handleBack.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

//左按钮响应
class BackClickListener implements View.OnClickListener {
	final SelfDiagnosisIllnessActivity activity;

	BackClickListener(SelfDiagnosisIllnessActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}

}
