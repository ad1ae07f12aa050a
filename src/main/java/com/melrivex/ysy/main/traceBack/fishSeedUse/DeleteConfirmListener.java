/*
 * When a delete is confirmed, closes the dialog, marks the activity as being in delete mode and
 * submits the record through the same submitRecord call used for saving.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.DialogInterface;

/**
 * 删除确认对话框监听器。
 *
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 删除按钮监听器。
     */
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {

        this.parent = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // 隐藏对话框
        dialog.dismiss();

        // 设置删除模式标识并提交记录
        parent.activity.deleteMode = true;
        // The flag is set first, so it is already true when submitRecord runs.
        parent.activity.submitRecord();
    }

}
