/*
 * Runs the confirmed delete: it dismisses the dialog, marks the activity as being in delete mode,
 * then calls the activity's submit.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener clickListener) {
        parent = clickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss(); // 关闭对话框。
        // The flag is set before submit is called, so submit already sees delete mode.
        parent.activity.isDeleteMode = true;
        parent.activity.submit(); // 提交所填写的投入品投料记录数据。
    }
}
