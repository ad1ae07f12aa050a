/*
 * Handles the add-tank entry of the list's option menu: it closes the menu and opens the detail
 * screen directly in edit mode. When the list is showing a group, it passes that group's id as the
 * parent.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringUtil;

/**
 * 添加鱼缸
 */
class AddItemClickListener implements View.OnClickListener {
    final ConfiguredTankListActivity activity;

    AddItemClickListener(ConfiguredTankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionMenu.dismiss();

        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isEditMode", true);
        // A blank tankId means the list is not inside a group, so the new tank gets no parentId
        // extra.
        if (!StringUtil.isBlankOrNull(activity.tankId)) {
            bundle2.putString("parentId", activity.tankId);
        }

        ActivityLauncher.startClassWithExtras(activity.context, ConfiguredTankDetailActivity.class, bundle2);
    }
}
