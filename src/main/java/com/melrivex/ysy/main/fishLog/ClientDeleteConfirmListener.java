/*
 * Closes the confirmation dialog, then sets the activity's saving flag to true before calling
 * submit, so the flag is already set when submit runs.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.DialogInterface;

class ClientDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ClientDeleteClickListener parent;
	
	ClientDeleteConfirmListener(ClientDeleteClickListener clientDeleteClickListener) {
		this.parent = clientDeleteClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.saving = true;
		parent.activity.submit();
	}
}
