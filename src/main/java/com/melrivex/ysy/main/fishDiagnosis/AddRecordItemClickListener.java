/*
 * Copies the type adapter's most recent matched row into the add-record activity when a dropdown
 * entry is tapped, storing the values at indexes 0, 1 and 2 as fishId, itemDesc and parentGroup.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.widget.AdapterView;

class AddRecordItemClickListener implements AdapterView.OnItemClickListener {
    final AddRecordActivity activity;

    AddRecordItemClickListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Only the first tap while hasSelectedType is false is taken. While the flag stays true,
        // later taps change nothing.
        if (!activity.hasSelectedType) {
            activity.fishId = activity.typeAdapter.getMatchedValues()[0];
            activity.itemDesc = activity.typeAdapter.getMatchedValues()[1];
            activity.parentGroup = activity.typeAdapter.getMatchedValues()[2];
            activity.hasSelectedType = true;
        }
    }
}
