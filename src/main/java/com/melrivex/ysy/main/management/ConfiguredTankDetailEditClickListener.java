package com.melrivex.ysy.main.management;

import android.view.View;

/**
 * Click listener class for edit menu.
 */
class ConfiguredTankDetailEditClickListener implements View.OnClickListener {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailEditClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismiss menu
        activity.moreMenu.dismiss();
        // The menu is dismissed first in every case. Edit mode is only entered from here, never
        // left.
        if (!activity.editMode) {
            // Set edit mode to true
            activity.setEditMode(true);
        }
    }

}
