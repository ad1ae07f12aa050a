/*
 * Button handler for the no-tank dialog shown in onCreate: it closes the dialog and then finishes
 * the activity with an animation, so the screen cannot be used without a tank.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	DismissAndFinishListener(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityLauncher.finishWithAnim(activity);
	}

}
