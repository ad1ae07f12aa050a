/*
 * Right-button handler of the detail screen. In edit mode it checks the name field, copies the
 * name onto the tank and sends an add or edit request answered by ConfiguredTankAddRecordCallback;
 * outside edit mode it opens the more menu.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

/**
 * 保存
 */
class TankDetailSaveClickListener implements View.OnClickListener {
    final ConfiguredTankDetailActivity activity;

    TankDetailSaveClickListener(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editMode) {
            // A blank name stops the save with a message dialog, and no request is sent.
            if (StringUtil.isBlankOrNull(activity.tankNameEdit.getText().toString())) {
                DialogUtil.showMessageRes(activity, R.string.integrated_control_tank_name_invalid);
            } else {
                // Expects activity.tank to be non-null at this point.
                activity.tank.setTankName(activity.tankNameEdit.getText().toString());
                activity.showLoading();

                JsonResponseCallback addCallback = new ConfiguredTankAddRecordCallback(this);
                // 没有TankID时新增，否则编辑
                if (StringUtil.isBlankOrNull(activity.tankId)) {
                    DeviceApi.addTank(activity.tank, addCallback);
                } else {
                    DeviceApi.editTank(activity.tank, addCallback);
                }
            }
        } else {
            activity.moreMenu.show();
        }
    }
}
