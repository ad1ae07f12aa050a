package com.melrivex.ysy.main.traceBack.tank;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

class SpeciesClickListener implements View.OnClickListener {
    final AddEditTankActivity activity;

    SpeciesClickListener(AddEditTankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转至品种选择
        Intent intent = new Intent(activity, AddEditBreedingTypeActivity.class);
        // Request code 0 must match case 0 in AddEditTankActivity.onActivityResult. The picker
        // starts from whatever TankDataCache holds.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
