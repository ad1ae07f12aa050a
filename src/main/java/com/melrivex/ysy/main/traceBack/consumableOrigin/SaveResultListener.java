/*
 * Passes the single-record Put or Delete response to onSubmitResult, using the Successed flag as
 * the outcome and the ErrorMsg text after parseErrorMessage. A network error is passed on as
 * failure with a null message.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SaveResultListener implements JsonResponseCallback {
    private final AddEditConsumableOriginRecordActivity activity;

    SaveResultListener(AddEditConsumableOriginRecordActivity activity) {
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
