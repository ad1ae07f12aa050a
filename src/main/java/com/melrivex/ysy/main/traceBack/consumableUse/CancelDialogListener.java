/*
 * Cancel-button handler passing true to DialogUtil.setDialogShowing, as ConfirmAddItemListener
 * does after a valid amount; only a failed amount check passes false.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AddEditConsumableRecordActivity activity;

	CancelDialogListener(AddEditConsumableRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.setDialogShowing(dialog, true);
	}

}
