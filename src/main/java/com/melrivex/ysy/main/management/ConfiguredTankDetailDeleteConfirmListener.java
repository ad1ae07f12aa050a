/*
 * Sends the delete once the confirmation dialog is answered, passing the activity's tank and a
 * callback that reaches back through this listener. The which value is not checked, so any button
 * that reaches this listener sends the request.
 */
package com.melrivex.ysy.main.management;

import android.content.DialogInterface;

import com.melrivex.ysy.main.api.DeviceApi;

/**
 * ConfiguredTankDetailDeleteConfirmListener listener class.
 */
class ConfiguredTankDetailDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ConfiguredTankDetailDeleteClickListener owner;

    ConfiguredTankDetailDeleteConfirmListener(ConfiguredTankDetailDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete data
        DeviceApi.deleteTank(owner.activity.tank, new ConfiguredTankDetailDeleteCallback(this));
    }

}
