package com.melrivex.ysy.main.traceBack.tank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Confirms the picker's choice.
 */
class ConfirmClickListener implements View.OnClickListener {
    final AddEditBreedingTypeActivity activity;

    ConfirmClickListener(AddEditBreedingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selection returns through TankDataCache, not the intent. AddEditTankActivity reads
        // the store on request code 0.
        TankDataCache.getInstance().setEntries(activity.pending);

        Intent result = new Intent();
        activity.setResult(Activity.RESULT_OK, result);
        ActivityLauncher.finishWithAnim(activity);
    }
}
