/*
 * A remote control dialog that, when shown, binds selection listeners on the detail activity to
 * the items of one PCB type, chosen from the selection controller's "type" argument.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.os.Bundle;

import com.melrivex.ysy.widget.RemoteControlDialog;

/**
 * ConfiguredTankDetailActionHandler handler class.
 */
class ConfiguredTankDetailActionHandler extends RemoteControlDialog {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailActionHandler(ConfiguredTankDetailActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onShow(Bundle data) {
        // Types 7, 8 and 9 map to PCB types 0, 1 and 2, and any other type binds nothing; e.g.
        // type 8 binds the items of PCB type 1.
        switch (activity.selectionController.getArguments().getInt("type")) {
        case 7:
            activity.bindSelectionListeners(activity.getItemsByPcbType(0));
            break;
        case 8:
            activity.bindSelectionListeners(activity.getItemsByPcbType(1));
            break;
        case 9:
            activity.bindSelectionListeners(activity.getItemsByPcbType(2));
            break;
        default:
            break;
        }
    }

}
