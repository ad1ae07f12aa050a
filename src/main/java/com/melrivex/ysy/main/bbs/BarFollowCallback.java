/*
 * Handles the reply to a bar follow request. On success it records in preferences that the
 * followed status changed, then has the owning activity update its follow state from the response
 * and reload the bar info. Errors are only logged.
 */
package com.melrivex.ysy.main.bbs;

import android.util.Log;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.PrefsUtils;

import org.json.JSONObject;

//关注吧
class BarFollowCallback implements JsonResponseCallback {

    final BarFollowClickListener activity;

    BarFollowCallback(BarFollowClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Log.e(getClass().getSimpleName(), message);
    }

    @Override
    public void onResponse(JSONObject response) {

        // The flag is set before the activity updates, whatever the response content.
        PrefsUtils.putBoolean("barFollowedStatusChanged", true);
        activity.activity.updateFollowState(response);
        activity.activity.loadBarInfo();
    }
}
