/*
 * Finishes the editor without saving, for the left toolbar button and, through handleBack, the
 * system back key.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {
    private final AddEditConsumableOriginRecordActivity activity;

    BackClickListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(activity);
    }
}
