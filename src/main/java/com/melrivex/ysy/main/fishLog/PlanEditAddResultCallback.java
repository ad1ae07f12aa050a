/*
 * Callback for adding a plan. A status of 200 shows the success toast and calls finishWithResult.
 * Any other status, or a transport error, goes to onSubmitError.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class PlanEditAddResultCallback implements JsonResponseCallback {
    final PlanEditUploadActivity activity;

    PlanEditAddResultCallback(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onError(String message) {
        this.activity.onSubmitError();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 200) {
            ToastUtil.showToast(R.string.add_record_succeeded);
            this.activity.finishWithResult();
            return;
        }
        this.activity.onSubmitError();
    }
}
