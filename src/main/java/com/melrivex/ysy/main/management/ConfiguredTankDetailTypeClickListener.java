/*
 * Hides the selection popup and then starts the timer screen for the items of one PCB type, chosen
 * from the controller's type argument.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

/**
 * Change water, oxygenation or feeding -> Start timer.
 */
class ConfiguredTankDetailTypeClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailTypeClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectionController.hidePopup();
        int type = activity.selectionController.getArguments().getInt("type");
        // Types 7, 8 and 9 map to PCB types 0, 1 and 2, as in the action handler, and the type is
        // passed on too; e.g. 9 sends the PCB type 2 items with type 9. Other types do nothing.
        switch (type) {
        case 7:
            activity.startTimerActivity(activity.getItemsByPcbType(0), type);
            break;
        case 8:
            activity.startTimerActivity(activity.getItemsByPcbType(1), type);
            break;
        case 9:
            activity.startTimerActivity(activity.getItemsByPcbType(2), type);
            break;
        default:
            break;
        }
    }

}
