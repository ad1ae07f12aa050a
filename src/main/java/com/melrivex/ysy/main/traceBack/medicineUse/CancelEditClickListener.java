/*
 * Cancels the action sheet in read-only mode: it hides the bottom action dialog and switches the
 * activity into input mode so the record can be edited.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

     CancelEditClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.itemList.hide(); // 隐藏操作悬浮窗。
        activity.enterInputMode(); // 进入输入模式。
    }
}
