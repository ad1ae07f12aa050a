/*
 * Result callback for the log upload request. A reply with status 200 calls onSubmitSuccess. Any
 * other status, including a missing one that optInt reads as 0, and any transport error call
 * onSubmitError.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class LogUploadResultCallback implements JsonResponseCallback {
    final LogUploadActivity activity;

    LogUploadResultCallback(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onError(String message) {
        this.activity.onSubmitError();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 200) {
            this.activity.onSubmitSuccess();
        } else {
            this.activity.onSubmitError();
        }
    }
}
