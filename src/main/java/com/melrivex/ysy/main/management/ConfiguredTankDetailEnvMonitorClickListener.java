/*
 * Opens the environment monitoring list in select mode for a result under request code 10.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.main.management.environmentmonitoring.EnvMonitoringActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.util.ArrayList;

/**
 * Environment monitoring listener class.
 */
class ConfiguredTankDetailEnvMonitorClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailEnvMonitorClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", true);
        // Once a tank is loaded, its camera list is passed as selectedList in a new ArrayList,
        // since putParcelableArrayList takes that type. Before the tank loads, the extra is left
        // out.
        if (activity.tank != null) {
            bundle.putParcelableArrayList("selectedList", new ArrayList<>(activity.tank
                    .getConfiguration().getCameraList()));
        }
        ActivityLauncher.startClassForResultWithExtras(activity, EnvMonitoringActivity.class, bundle, 10);

    }

}
