/*
 * Closes the disease report form when its back control is tapped, by handing the activity to
 * ActivityLauncher.finishActivity.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {

	final AddEditDiseaseReportActivity activity;

	BackClickListener(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishActivity(activity);
	}
}
