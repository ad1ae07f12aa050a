/*
 * Handles the reply to a profile save from the detail screen. Success hides the loading view and
 * stores the returned Object in the session. A network error or a false Successed flag calls
 * onSaveFailed.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

class UserInfoUpdateCallback implements JsonResponseCallback {

    final UserDetailActivity activity;

    UserInfoUpdateCallback(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onError(String errorMsg) {
        activity.onSaveFailed();
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response.optBoolean("Successed")) {
            activity.hideLoading();
            // The userInfoChanged broadcast goes out only when updateProfile returns true.
            if(UserSession.updateProfile(response.optJSONObject("Object"))) {
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(new Intent("com.melrivex.ysy.userInfoChanged"));
            }
            return;
        }

        activity.onSaveFailed();
    }

}
