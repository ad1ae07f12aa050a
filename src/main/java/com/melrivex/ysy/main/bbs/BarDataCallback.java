/*
 * Passes the JSON reply for a bar's details unchanged to BBSBarActivity.bindBarInfo. Errors are
 * only logged under this class's simple name, and the activity is not told about them.
 */
package com.melrivex.ysy.main.bbs;

import android.util.Log;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class BarDataCallback implements JsonResponseCallback {
    final BBSBarActivity activity;

    BarDataCallback(BBSBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    @Override
    public void onResponse(JSONObject result) {
        activity.bindBarInfo(result);
    }
}
