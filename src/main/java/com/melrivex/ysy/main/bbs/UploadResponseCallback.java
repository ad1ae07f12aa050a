/*
 * Handles the server reply to a submitted thread or reply, and only a JSON status of 200 counts as
 * success. On success the activity returns RESULT_OK, with UpdateFromBottom set to true when
 * mainThreadId is positive, and then finishes. Any other status, including a missing one read as
 * 0, calls onUploadFailed, and so does a network error.
 */
package com.melrivex.ysy.main.bbs;

import android.app.Activity;
import android.content.Intent;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;

import org.json.JSONObject;

class UploadResponseCallback implements JsonResponseCallback {
    final UploadActivity activity;

    UploadResponseCallback(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        activity.onUploadFailed();
    }

    @Override
    public void onResponse(JSONObject result) {
        int code = result.optInt("status");
        if (code == 200) {
            Intent data = new Intent();
            if (activity.mainThreadId > 0) {
                data.putExtra("UpdateFromBottom", true); // 跟帖
            }
            activity.setResult(Activity.RESULT_OK, data);
            ActivityLauncher.finishActivity(activity);
        }
        else {
            activity.onUploadFailed();
        }
    }
}
