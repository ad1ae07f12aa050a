/*
 * Reports the end of a refresh request by posting message 1 on the detail activity's handler
 * whatever the outcome; a network error also shows a toast first. The reply content is not read.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;

/**
 * ConfiguredTankDetailRefreshCallback callback.
 */
class ConfiguredTankDetailRefreshCallback implements JsonResponseCallback {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailRefreshCallback(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String data) {
        com.melrivex.ysy.util.ToastUtil.showToast(R.string.network_error);
        activity.messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(org.json.JSONObject data) {
        activity.messageHandler.sendEmptyMessage(1);
    }

}
