/*
 * Handles the reply to a bar follow operation. On a reply it re-enables the activity's
 * followButton and passes the JSON to updateFollowState. Errors are only logged under this class's
 * simple name.
 */
package com.melrivex.ysy.main.bbs;

import android.util.Log;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class BarOperationCallback implements JsonResponseCallback {
    final BBSBarActivity activity;

    BarOperationCallback(BBSBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    @Override
    public void onResponse(JSONObject result) {
        activity.followButton.setEnabled(true);
        activity.updateFollowState(result);
    }
}
