/*
 * Handles the delete action. It dismisses editDialog first, then asks for confirmation with the
 * confirm_del text, and only the positive choice, through ClientDeleteConfirmListener, goes on to
 * submit.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.DialogInterface;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class ClientDeleteClickListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	ClientDeleteClickListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		activity.editDialog.dismiss();
		DialogInterface.OnClickListener delPositiveListener = new ClientDeleteConfirmListener(this);
		DialogUtil.showDialogRes(activity, R.string.confirm_del, false, delPositiveListener);
	}
}
