/*
 * Cancel handler of the add-item dialog; on click it passes the dialog and true to
 * DialogUtil.setDialogShowing and leaves the activity's state untouched.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class DismissListener implements DialogInterface.OnClickListener {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	DismissListener(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.setDialogShowing(dialog, true);
	}

}
