package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Closes the picker without setting a result or touching TankDataCache, so pending changes are
 * dropped.
 */
class BackClickListener implements View.OnClickListener {
    final AddEditBreedingTypeActivity activity;

    BackClickListener(AddEditBreedingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
