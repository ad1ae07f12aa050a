/*
 * Add-mode save button. It calls submitForm only when validateForm returns true.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AddEditTankActivity activity;

    SaveClickListener(AddEditTankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.submitForm();
        }
    }
}
