package com.melrivex.ysy.main.traceBack.tank;

import android.content.DialogInterface;

/**
 * 对话框“确定”按钮监听
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener  {

	
	final AddEditTankDeleteListener parent;
	
	ConfirmDeleteListener(AddEditTankDeleteListener parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// deleting is set before submitForm, so the request already sees it as true.
		parent.activity.deleting = true;
		parent.activity.submitForm();
	}
	
	
}
