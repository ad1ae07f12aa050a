/*
 * Runs the delete after the user confirms: closes the dialog, sets deleteMode on the activity
 * reached through the owning DeleteClickListener, then calls submit.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener owner;

	ConfirmDeleteListener(DeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The flag is set before submit so that submit sees delete mode on this call.
		owner.activity.deleteMode = true;
		owner.activity.submit();
	}
}
