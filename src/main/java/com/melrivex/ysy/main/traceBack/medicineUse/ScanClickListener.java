package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ScanClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      ScanClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * The toolbar's back button (handleBack clicks it too): leaves the screen. No form state is
     * changed here.
     */
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity); // 退出当前活动。
    }
}
