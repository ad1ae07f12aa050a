/*
 * Closes the configured tank list screen when the clicked view is pressed, by finishing the
 * activity it holds.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

/**
 * ConfiguredTankListFinishListener listener class. 
 */
class ConfiguredTankListFinishListener implements View.OnClickListener {

    final ConfiguredTankListActivity activity;

    ConfiguredTankListFinishListener(ConfiguredTankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
