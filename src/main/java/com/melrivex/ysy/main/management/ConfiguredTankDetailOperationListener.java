/*
 * Handles the water quality banner's operation click. In edit mode it opens the DTU data list in
 * select mode, with the tank's current water quality DTU ids as selectedList, for a result under
 * request code 11. Otherwise it shows the DTU data manager for the items from getDtuDataItems, or
 * a message when there are none.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DtuListItemBanner.DeviceOperationListener;
import com.melrivex.ysy.main.management.dtudata.DtuDataActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * ConfiguredTankDetailOperationListener listener class.
 */
class ConfiguredTankDetailOperationListener implements DeviceOperationListener {

    final ConfiguredTankDetailItemLoader loader;

    ConfiguredTankDetailOperationListener(ConfiguredTankDetailItemLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onOperationClick(int position) {
        if (loader.activity.editMode) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectMode", true);
            bundle.putStringArrayList("selectedList", new ArrayList<String>(loader.activity.tank
                    .getConfiguration().getWaterQualityDtuList()));
            ActivityLauncher.startClassForResultWithExtras(loader.activity, DtuDataActivity.class, bundle, 11);
        } else {
            // Control DTU list
            HashSet items = loader.activity.getDtuDataItems();
            // An empty set never opens the manager; with zero items the no-DTU-selected message is
            // shown instead.
            if (items.size() > 0) {
                loader.activity.dtuDataManager.show(items);
            } else {
                DialogUtil.showMessageRes(loader.activity, R.string.remote_control_no_dtu_selected);
            }
        }
    }

}
