/*
 * Turns the name typed in the add-group dialog into a new ConfiguredTank of type 1 for the user's
 * company. It sends that tank to DeviceApi.addTank, and AddCategoryResultCallback handles the
 * reply.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.ConfirmCallback;

/**
 * 确认组名
 */
class CategoryNameConfirmListener implements ConfirmCallback {
    final AddCategoryClickListener addCategoryListener;

    CategoryNameConfirmListener(AddCategoryClickListener addCategoryListener) {
        this.addCategoryListener = addCategoryListener;
    }

    @Override
    public void onConfirmClick(String name) {
        // A blank or null name is dropped without notice: no request is sent and no loading
        // indicator appears.
        if (!StringUtil.isBlankOrNull(name)) {
            ConfiguredTank newTank = new ConfiguredTank();
            newTank.setCompanyId(UserSession.getCompanyId());
            newTank.setTankName(name);
            // Type 1 marks a group; ConfiguredTankListActivity opens type-1 rows as a nested list
            // instead of the detail screen.
            newTank.setType(1);

            addCategoryListener.activity.showLoading();
            DeviceApi.addTank(newTank, new AddCategoryResultCallback(this));
        }
    }
}
