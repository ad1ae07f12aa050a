/*
 * Fills the diagnosis detail field from the diagnosis adapter when a suggestion is picked.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MedicineNameSelectListener implements OnItemClickListener {

    final SendDiagnosisResultActivity activity;

    MedicineNameSelectListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The clicked position is not used; the field always gets the first entry of
        // getMatchedValues.
        activity.diagnosisDetailInput.setText(activity.diagnosisAdapter.getMatchedValues()[0]);
    }

}
