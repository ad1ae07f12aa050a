/*
 * Reloads the detail screen's data on click through refreshData, the same call the delete callback
 * makes after a successful delete.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

/**
 * ConfiguredTankDetailReloadClickListener listener class.
 */
class ConfiguredTankDetailReloadClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailReloadClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }

}
