/*
 * Handles the dialog's cancel button by passing true to DialogUtil.setDialogShowing, which is the
 * same flag the confirm listener passes after a successful add.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class DialogCancelListener implements DialogInterface.OnClickListener
{
	final AddEditConsumableOriginRecordActivity activity;

	DialogCancelListener(AddEditConsumableOriginRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DialogUtil.setDialogShowing(dialog, true);
	}

}
