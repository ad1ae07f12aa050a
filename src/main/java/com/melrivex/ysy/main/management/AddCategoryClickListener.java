/*
 * Handles the add-group entry of the list screen's option menu: it closes the menu and opens a
 * name-input dialog, whose confirmation goes to a CategoryNameConfirmListener that holds this
 * listener and, through it, the activity.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.widget.InputDialog;

/**
 * 添加组
 */
class AddCategoryClickListener implements View.OnClickListener {
    final ConfiguredTankListActivity activity;

    AddCategoryClickListener(ConfiguredTankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionMenu.dismiss();
        new InputDialog(activity.context, R.string.integrated_control_set_cat_name, new CategoryNameConfirmListener(this)).show();
    }
}
