/*
 * Delete action of the menu dialog. It asks for a second confirmation, and the request itself is
 * started only by ConclusionDeleteConfirmListener.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class ConclusionDeleteClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionDeleteClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The menu dialog is closed first so it isn't left open behind the confirm prompt.
		activity.confirmDialog.dismiss();
		ConclusionDeleteConfirmListener confirmListener=new ConclusionDeleteConfirmListener(this);
		// The confirm listener keeps this listener as its parent and reaches the activity through
		// it.
		DialogUtil.showDialogRes(activity, R.string.confirm_del,false,confirmListener);
	}

}
