/*
 * Deletes one prescription row. The id is copied from adapter.currentId when the listener is
 * built, so it stays tied to the item bound at that time; a click removes that id from the adapter
 * and refreshes the list.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

class PrescriptionDeleteListener implements OnClickListener {

    final PrescriptionAdapter adapter;

    private String prescriptionId;

    PrescriptionDeleteListener(PrescriptionAdapter adapter) {
        this.adapter = adapter;
        this.prescriptionId = adapter.currentId;
    }

    @Override
    public void onClick(View v) {
        adapter.removePrescription(prescriptionId);
        adapter.notifyDataSetChanged();
    }

}
