/*
 * Callback for the plan delete request. On status 200 it removes the plan from the local dao,
 * toasts and finishes with a result. Other replies and transport errors go to onSubmitError.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class PlanEditDeleteResultCallback implements JsonResponseCallback {
    final PlanEditUploadActivity activity;

    PlanEditDeleteResultCallback(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onError(String message) {
        this.activity.onSubmitError();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 200) {
            // The local table name is "FSPPlan" plus the user id, so a user id of 7 gives
            // "FSPPlan7".
            this.activity.dao.delete(this.activity.planEntity, "FSPPlan" + this.activity.userId);
            ToastUtil.showToast(R.string.del_succeeded);
            this.activity.finishWithResult();
            return;
        }
        this.activity.onSubmitError();
    }
}
