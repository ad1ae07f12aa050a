/*
 * Closes the owning diagnosis detail activity with the shared exit animation when the back button
 * is tapped.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

//返回按钮响应
class BackClickListener implements View.OnClickListener {
	final FishDiagnosisViewDetailActivity activity;

	BackClickListener(FishDiagnosisViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}

}
