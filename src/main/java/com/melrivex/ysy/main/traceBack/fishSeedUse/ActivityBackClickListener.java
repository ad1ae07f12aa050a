/*
 * Closes the add/edit fish seed use page when the back button is tapped, using the launcher's
 * animated finish on the activity given at construction.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * 返回按钮监听器。
 *
 */
class ActivityBackClickListener implements View.OnClickListener {

    /**
     * 活动页面
     */
    final AddEditFishSeedUseRecordActivity activity;

    ActivityBackClickListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onClick(View view) {

        ActivityLauncher.finishWithAnim(activity);
    }

}
