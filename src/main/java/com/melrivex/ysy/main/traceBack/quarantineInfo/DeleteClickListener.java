/*
 * Dismisses the uploadHelper menu and asks for confirmation with the confirm_del text. Unlike save
 * and submit, this path skips validateForm, and the delete only proceeds through
 * ConfirmDeleteListener.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	DeleteClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadHelper.dismiss();
		ConfirmDeleteListener listener = new ConfirmDeleteListener(this);
		DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
	}
}
