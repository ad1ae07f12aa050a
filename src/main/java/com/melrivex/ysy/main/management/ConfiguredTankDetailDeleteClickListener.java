/*
 * Starts a delete from the detail screen's more menu. The menu is dismissed first, then a
 * confirmation dialog opens whose listener keeps this object as owner so it can reach the
 * activity.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

import com.melrivex.ysy.R;

/**
 * Click listener class for delete menu.
 */
class ConfiguredTankDetailDeleteClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailDeleteClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.dismiss();
        // Confirm delete
        com.melrivex.ysy.util.DialogUtil.showDialogRes(activity, R.string.confirm_del, false,
                new ConfiguredTankDetailDeleteConfirmListener(this));
    }

}
