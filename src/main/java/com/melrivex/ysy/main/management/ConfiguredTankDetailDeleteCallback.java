/*
 * Handles the server reply to deleting the current tank. A network error shows the network error
 * toast, and a reply whose Successed flag is false shows the delete error toast. A successful
 * reply shows a success toast, sets an OK result on the detail activity and reloads its data.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;

/**
 * ConfiguredTankDetailDeleteCallback callback class.
 */
class ConfiguredTankDetailDeleteCallback implements JsonResponseCallback {

    final ConfiguredTankDetailDeleteConfirmListener owner;

    ConfiguredTankDetailDeleteCallback(ConfiguredTankDetailDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String data) {
        com.melrivex.ysy.util.ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(org.json.JSONObject data) {
        if (data.optBoolean("Successed")) {
            com.melrivex.ysy.util.ToastUtil.showToast(R.string.del_succeeded);
            // Set result
            android.content.Intent intent = new android.content.Intent();
            // The HasRecordUpdated extra goes back with the OK result to the screen that started
            // the detail activity.
            intent.putExtra("HasRecordUpdated", true);
            // owner.owner goes from the confirm listener to its delete click listener, which holds
            // the activity.
            owner.owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.owner.activity.refreshData();
        } else {
            com.melrivex.ysy.util.ToastUtil.showToast(R.string.del_error);
        }
    }

}
