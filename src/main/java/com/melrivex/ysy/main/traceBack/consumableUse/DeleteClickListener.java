/*
 * Delete entry in the action menu: closes the menu, then asks for confirmation with the
 * confirm_del message and hands the positive answer to DeleteConfirmListener.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.DialogInterface;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {

	final AddEditConsumableRecordActivity activity;

	DeleteClickListener(AddEditConsumableRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionHelper.dismiss();
		DialogInterface.OnClickListener positiveListener = new DeleteConfirmListener(this);
		DialogUtil.showDialogRes(activity, R.string.confirm_del, false, positiveListener);
	}

}
