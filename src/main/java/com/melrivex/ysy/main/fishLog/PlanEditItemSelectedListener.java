/*
 * Type-spinner listener on the plan editor. When the selected SpinnerItem's first tag is "01", the
 * month spinner is set INVISIBLE (4); otherwise it is set VISIBLE (0).
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class PlanEditItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final PlanEditUploadActivity activity;

    PlanEditItemSelectedListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The check reads typeSpinner.getSelectedItem() instead of the position argument.
        // INVISIBLE keeps the spinner's layout space, so the row does not shift.
        if ("01".equals(((SpinnerItem) this.activity.typeSpinner.getSelectedItem()).getTags()[0])) {
            this.activity.monthSpinner.setVisibility(4);
        } else {
            this.activity.monthSpinner.setVisibility(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
