/*
 * Publishes the activity's selectedBreedTypes map itself to TaskTypeSelection, sets RESULT_OK with
 * an empty intent and finishes. The selection reaches the caller through the shared instance, not
 * through the result intent.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class TaskTypeSaveListener implements View.OnClickListener {
	final AddEditTaskTypeActivity activity;
	
	TaskTypeSaveListener(AddEditTaskTypeActivity addEditTaskTypeActivity) {
		this.activity = addEditTaskTypeActivity;
	}

	@Override
	public void onClick(View v) {
		TaskTypeSelection.getInstance().setSelectedTypes(
				activity.selectedBreedTypes);

		Intent i = new Intent();
		activity.setResult(Activity.RESULT_OK, i);
		
		ActivityLauncher.finishWithAnim(activity);
	}
}
