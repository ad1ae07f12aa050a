/*
 * Tells the detail activity's handler how a sync request ended: message 0 on any reply and message
 * 2 on a network error. The reply body is not read.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.network.JsonResponseCallback;

// Callback for sync data callback
class ConfiguredTankDetailSyncCallback implements JsonResponseCallback {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankDetailSyncCallback(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String data) {
        activity.messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(org.json.JSONObject data) {
        activity.messageHandler.sendEmptyMessage(0);
    }

}
