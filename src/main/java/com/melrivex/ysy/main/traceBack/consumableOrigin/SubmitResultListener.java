/*
 * Passes the response to the add-mode list post on to onSubmitResult in the same way as
 * SaveResultListener. Successed is the outcome and ErrorMsg goes through parseErrorMessage, while
 * a network error becomes failure with a null message.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SubmitResultListener implements JsonResponseCallback {
    private final AddEditConsumableOriginRecordActivity activity;

    SubmitResultListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.onSubmitResult(false, null);
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.onSubmitResult(response.optBoolean("Successed"),
                ApiRequests.parseErrorMessage(response.optString("ErrorMsg")));
    }
}
