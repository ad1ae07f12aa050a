/*
 * Closes the given AddEditConsumableRecordActivity through ActivityLauncher.finishActivity when
 * the attached view is clicked, acting as its close handler.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ActivityFinishListener implements View.OnClickListener {
    final AddEditConsumableRecordActivity activity;

    ActivityFinishListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(activity);
    }
}
