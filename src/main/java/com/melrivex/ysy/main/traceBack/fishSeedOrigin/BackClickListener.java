/*
 * Finishes the add/edit activity through ActivityLauncher when the toolbar's left button is
 * tapped, in both modes, with no confirmation step.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BackClickListener implements View.OnClickListener {
    final AddEditFishSeedOriginRecordActivity activity;

    BackClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishActivity(activity);
    }
}
