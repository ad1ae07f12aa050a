/*
 * Handles the server's reply to renaming a group, reaching the list activity through the rename
 * confirm listener and its outer listener. Loading is hidden on both outcomes. On success the new
 * name becomes the activity's tankName and the action bar text; otherwise a data-error toast
 * appears.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

/**
 * 编辑回调
 */
class TankEditResultCallback implements JsonResponseCallback {
    final CategoryRenameConfirmListener outer;
    /**
     * The name sent with the request; it reaches the screen only after the server reports success.
     */
    final String newTankName;

    TankEditResultCallback(CategoryRenameConfirmListener outer, String newTankName) {
        this.outer = outer;
        this.newTankName = newTankName;
    }

    @Override
    public void onError(String errorMessage) {
        outer.outerListener.activity.hideLoading();
        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        outer.outerListener.activity.hideLoading();
        if (jsonObject.optBoolean("Successed")) {
            ToastUtil.showToast(R.string.edit_succeeded);
            outer.outerListener.activity.tankName = newTankName;
            outer.outerListener.activity.setActionBarText(newTankName);
        } else {
            ToastUtil.showToast(R.string.data_error);
        }
    }
}
