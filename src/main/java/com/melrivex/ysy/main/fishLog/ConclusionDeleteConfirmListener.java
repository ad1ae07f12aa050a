/*
 * Positive button of the delete confirmation: it closes the prompt, sets the activity's updating
 * flag, then starts submit.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.DialogInterface;

class ConclusionDeleteConfirmListener implements DialogInterface.OnClickListener{
	final ConclusionDeleteClickListener parent;

	ConclusionDeleteConfirmListener(ConclusionDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The flag is set before submit is called, so submit sees it on this same call.
		parent.activity.updating=true;
		parent.activity.submit();
	}
}
