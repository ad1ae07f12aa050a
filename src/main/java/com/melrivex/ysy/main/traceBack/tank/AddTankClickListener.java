/*
 * Opens AddEditTankActivity from the history list for a new record. It first replaces the shared
 * TankDataCache entries with an empty map, then starts the activity for a result with request code
 * 0.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

import java.util.LinkedHashMap;

class AddTankClickListener implements View.OnClickListener {

	final TankListHistoryActivity activity;
	
	AddTankClickListener(TankListHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TankDataCache.getInstance().setEntries(
				new LinkedHashMap<String, String>());
		Intent intent = new Intent(activity.context2, AddEditTankActivity.class);
		ActivityLauncher.startIntentForResult(activity, intent, 0);
	}

}
