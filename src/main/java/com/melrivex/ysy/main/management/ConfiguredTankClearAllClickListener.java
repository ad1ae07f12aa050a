package com.melrivex.ysy.main.management;

import android.view.View;

import java.util.HashSet;

/**
 * Sends the remote control command with the flag cleared for the given items.
 */
class ConfiguredTankClearAllClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;
    final HashSet selectedItems;

    ConfiguredTankClearAllClickListener(ConfiguredTankDetailActivity activity, HashSet selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View v) {
        // Same order as the select-all listener, but passes false so the flag is cleared for the
        // set given at construction.
        activity.selectionController.hidePopup();
        // Send command
        activity.sendRemoteControlCommand(false, this.selectedItems);
    }

}
