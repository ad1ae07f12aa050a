/*
 * Handles the server reply to a tank save started from the save click listener. Loading is hidden
 * on every outcome. When Successed is true, a tank with a blank id takes its id from the reply's
 * Object, then edit mode is turned off and a success toast is shown. Any other reply, or a network
 * error, shows the network error toast.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

/**
 * Add record callback class
 */
class ConfiguredTankAddRecordCallback implements JsonResponseCallback {

    final TankDetailSaveClickListener listener;

    ConfiguredTankAddRecordCallback(TankDetailSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String data) {
        listener.activity.hideLoading();
        com.melrivex.ysy.util.ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(org.json.JSONObject data) {
        listener.activity.hideLoading();
        if (data.optBoolean("Successed")) {
            // Succeeded, set tank ID if needed and leave edit mode
            if (StringUtil.isBlankOrNull(listener.activity.tankId)) {
                org.json.JSONObject object = data.optJSONObject("Object");
                if (object != null) {
                    listener.activity.tankId = object.optString("tankId");
                    // Keeps the tank bean's id in step with the activity field, so later calls
                    // that send the tank carry the new id.
                    listener.activity.tank.setTankId(listener.activity.tankId);
                }
            }
            listener.activity.setEditMode(false);
            // Show message
            com.melrivex.ysy.util.ToastUtil.showToast(R.string.add_record_succeeded);
        } else {
            // Show error
            com.melrivex.ysy.util.ToastUtil.showToast(R.string.network_error);
        }
    }

}
