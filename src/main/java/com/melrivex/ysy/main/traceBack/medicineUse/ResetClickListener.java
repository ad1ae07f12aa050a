/*
 * Opens the bottom action sheet from the read-only screen after closing the soft keyboard.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class ResetClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      ResetClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The keyboard is hidden first so it does not cover the action sheet.
        KeyboardUtil.hideKeyboard(activity);
        activity.itemList.show(); // 显示操作悬浮窗。
    }
}
