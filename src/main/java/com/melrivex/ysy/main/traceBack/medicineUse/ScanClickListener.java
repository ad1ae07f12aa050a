package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ScanClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      ScanClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Only starts scanning. No form state is changed here.
     */
    public void onClick(View view) {
        ActivityLauncher.launchScan(activity); // 启动扫描活动。
    }
}
