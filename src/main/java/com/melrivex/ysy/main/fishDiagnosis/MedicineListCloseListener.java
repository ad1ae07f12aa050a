/*
 * Finishes GetMedicineListActivity on click without setting a result.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

class MedicineListCloseListener implements OnClickListener {

    final GetMedicineListActivity activity;

    MedicineListCloseListener(GetMedicineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
