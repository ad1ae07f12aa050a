/*
 * Starts deletion of the record being viewed. It hides the bottom action sheet and asks for
 * confirmation with the confirm_del message; the actual delete runs in DeleteConfirmListener.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

  DeleteClickListener(AddEditMedicineUseRecordActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view) {
        activity.itemList.hide(); // 隐藏操作悬浮窗。
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        // The listener gets this click listener, not the activity, and reaches the activity
        // through it.
        DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
    }
}
