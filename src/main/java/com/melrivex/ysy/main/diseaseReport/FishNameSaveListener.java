/*
 * Stores the picker's selection in the shared FishNameCache, then closes with RESULT_OK and an
 * intent without extras, so the selection travels only through the cache.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class FishNameSaveListener implements View.OnClickListener {

	final AddEditFishNameActivity activity;

	FishNameSaveListener(AddEditFishNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FishNameCache.getInstance().setSelection(activity.selection);
		Intent in = new Intent();
		activity.setResult(Activity.RESULT_OK, in);
		ActivityLauncher.finishWithAnim(activity);
	}

}
