/*
 * Network callback for a conclusion submit that sends the JSON reply to the activity's success or
 * error path.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class ConclusionEditUploadCallback implements JsonResponseCallback {
    final ConclusionEditUploadActivity activity;

    ConclusionEditUploadCallback(ConclusionEditUploadActivity conclusionEditUploadActivity) {
        this.activity = conclusionEditUploadActivity;
    }

    @Override
    public void onError(String message) {
        this.activity.onSubmitError();
    }

    @Override
    public void onResponse(JSONObject response) {
        // Only a status field of 200 counts as success. optInt gives 0 for a missing status, so
        // such replies go to onSubmitError just like transport errors, and the return stops the
        // error path from also running after the toast.
        if (response.optInt("status") == 200) {
            ToastUtil.showToast(R.string.add_record_succeeded);
            this.activity.onSubmitSuccess();
            return;
        }
        this.activity.onSubmitError();
    }
}
