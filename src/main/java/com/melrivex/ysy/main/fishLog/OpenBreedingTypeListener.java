/*
 * Starts AddEditClientBreedingTypeActivity for a result under request code 1 and then sets the
 * in-from-right, out-to-left transition. The transition call must come right after the start call
 * to apply to it.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

class OpenBreedingTypeListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	OpenBreedingTypeListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, AddEditClientBreedingTypeActivity.class);
		activity.startActivityForResult(i, 1);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
