/*
 * Positive answer of the delete confirmation: dismisses the dialog, then sets isDelete before
 * calling submit, so submit runs with isDelete already true.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteClickListener owner;

	DeleteConfirmListener(DeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.isDelete = true;
		owner.activity.submit();
	}
}
