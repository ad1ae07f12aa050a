/*
 * Handles the reply that loads the tank shown on the detail screen. Loading is hidden first on
 * both paths. A good reply is parsed into the activity's tank, which enables auto rotate when the
 * tank has cameras and updates the header. It then either hands the access token to the EZOpenSDK
 * and the camera list to the player before posting message 2, or posts message 3 when the token or
 * cameras are missing. A reply without Object or configuration only shows a data error toast.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.videogo.openapi.EZOpenSDK;

/**
 * ConfiguredTankDetailLoadCallback callback class.
 */
class ConfiguredTankDetailLoadCallback implements JsonResponseCallback {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailLoadCallback(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String data) {
        activity.hideLoading();
        // A load failure sends message 3, as when there is nothing to play.
        activity.messageHandler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(org.json.JSONObject data) {
        activity.hideLoading();
        // Handler data object.
        org.json.JSONObject object = data.optJSONObject("Object");
        if (object != null) {
            // The activity's tank is replaced before it is checked, so a failed parse leaves the
            // field null.
            activity.tank = JsonUtil.fromJsonObject(object, ConfiguredTank.class);
            if (activity.tank != null && activity.tank.getConfiguration() != null) {
                // Set auto rotate
                DisplayUtil.setAutoRotate(activity, !StringListUtils
                        .isListEmpty(activity.tank.getConfiguration().getCameraList()));
                activity.updateHeaderVisibility(false);
                // Set token
                String token = activity.tank.getConfiguration().getAccessToken();
                if (!StringUtil.isBlankOrNull(token)
                        && !StringListUtils.isListEmpty(activity.tank.getConfiguration().getCameraList())) {
                    // The SDK token is set before the player gets its devices, which receive the
                    // same token and the current screen orientation.
                    EZOpenSDK.getInstance().setAccessToken(token);
                    // Show video
                    activity.ezvizPlayer.setDevices(activity.tank.getConfiguration().getCameraList(), token,
                            activity.getResources().getConfiguration().orientation);
                    // Got token, done
                    activity.messageHandler.sendEmptyMessage(2);
                } else {
                    // No token or no camera
                    activity.messageHandler.sendEmptyMessage(3);
                }
            } else {
                com.melrivex.ysy.util.ToastUtil.showToast(R.string.data_error);
            }
        } else {
            com.melrivex.ysy.util.ToastUtil.showToast(R.string.data_error);
        }
    }

}
