/*
 * Toolbar back action for the tank form. It closes the activity through ActivityLauncher and sets
 * no result itself.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class TankBackClickListener implements View.OnClickListener {
    final AddEditTankActivity activity;

    TankBackClickListener(AddEditTankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishActivity(activity);
    }
}
