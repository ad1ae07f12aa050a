package com.melrivex.ysy.main.management;

import android.view.View;

import java.util.HashSet;

/**
 * Sends the remote control command with the flag set for the given items.
 */
class ConfiguredTankSelectAllClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;
    final HashSet selectedItems;

    ConfiguredTankSelectAllClickListener(ConfiguredTankDetailActivity activity, HashSet selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View v) {
        // Selection is cleared before sending. The items sent are the set given at construction,
        // not read from the controller.
        activity.selectionController.hidePopup();
        // Send command
        activity.sendRemoteControlCommand(true, this.selectedItems);
    }

}
