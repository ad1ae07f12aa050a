/*
 * Opens the DTU data list in select mode when the banner's operation is clicked, for a result
 * under request code 11, the same code the water quality operation listener uses. The clicked
 * position is not used.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;

import com.melrivex.ysy.bean.DtuListItemBanner.DeviceOperationListener;
import com.melrivex.ysy.main.management.dtudata.DtuDataActivity;
import com.melrivex.ysy.util.ActivityLauncher;

/**
 * DtuDataListener class. 
 */
class ConfiguredTankDetailDtuDataListener implements DeviceOperationListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailDtuDataListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", true);
        ActivityLauncher.startClassForResultWithExtras(activity, DtuDataActivity.class, bundle, 11);
    }

}
