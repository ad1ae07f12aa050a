/*
 * Closes the editor without saving anything. It handles both the toolbar back button and, through
 * handleBack, the back key.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    BackClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(activity);
    }
}
