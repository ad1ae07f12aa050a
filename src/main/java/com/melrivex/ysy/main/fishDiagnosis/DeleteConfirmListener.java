/*
 * Once the confirmation dialog is accepted, calls the detail activity's submitDiagnosis, reaching
 * the activity through the click listener that opened the dialog.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.DialogInterface;

// 删除请求确定响应
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	DeleteConfirmListener(DeleteClickListener _outer) {
		this.outer = _outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.submitDiagnosis();
	}
}
