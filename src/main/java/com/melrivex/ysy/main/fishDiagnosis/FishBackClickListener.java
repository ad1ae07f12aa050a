/*
 * Closes the fish name picker when its back view is clicked, without setting a selection result.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;

class FishBackClickListener implements View.OnClickListener {
    final GetFishNameActivity activity;

    FishBackClickListener(GetFishNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
