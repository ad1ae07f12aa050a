/*
 * Opens the remote control list in select mode when the banner's operation is clicked, for a
 * result under request code 12, apart from codes 10 and 11 used by the other pickers. The clicked
 * position is not used.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;

import com.melrivex.ysy.bean.DtuListItemBanner.DeviceOperationListener;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlActivity;
import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Remote controler listener class.
 */
class ConfiguredTankDetailRemoteControlListener implements DeviceOperationListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailRemoteControlListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", true);
        ActivityLauncher.startClassForResultWithExtras(activity, RemoteControlActivity.class, bundle, 12);
    }

}
