/*
 * Finishes AddEditTaskTypeActivity with finishWithAnim, without setting a result or touching
 * TaskTypeSelection, unlike TaskTypeSaveListener.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class TaskTypeBackListener implements View.OnClickListener {
	final AddEditTaskTypeActivity activity;

	TaskTypeBackListener(AddEditTaskTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);
	}
}
