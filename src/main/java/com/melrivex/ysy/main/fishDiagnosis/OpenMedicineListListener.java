/*
 * Opens GetMedicineListActivity for a result and moves focus to the medicine name input.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开药品列表
 * 
 */
class OpenMedicineListListener implements OnClickListener {

    final SendDiagnosisResultActivity activity;

    OpenMedicineListListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GetMedicineListActivity.class);
        // Request code 0; the picked name comes back under "MedicinalName", set by
        // MedicineItemClickListener.
        activity.startActivityForResult(intent, 0);
        activity.medicineNameInput.requestFocus();
    }
}
