/*
 * Handles the delete action. It closes the activity's action dialog. When the activity holds a
 * non-blank tankId, it also asks for confirmation, and the dialog's button goes to
 * ConfirmDeleteListener.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

/**
 * 点击“删除”按钮监听类
 */
class AddEditTankDeleteListener implements View.OnClickListener {
	
	final AddEditTankActivity activity;
	
	AddEditTankDeleteListener(AddEditTankActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The menu closes on every click, even when no confirmation dialog follows.
		activity.actionDialog.dismiss();
		final ConfirmDeleteListener confirmListener = 
				new ConfirmDeleteListener(this);
		// When tankId is blank or null, the click only closes the menu.
		if (!StringUtil.isBlankOrNull(activity.tankId)) {
			DialogUtil.showDialogRes(activity, R.string.confirm_del, 
					false, confirmListener);
		}
	}
	
}
