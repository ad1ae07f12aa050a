/*
 * Receives the server reply to the add-mode batch Post and hands the outcome to handleSaveResult.
 * A transport error counts as a failure with a null message.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class BatchSaveCallback implements JsonResponseCallback {
    final AddEditFishSeedOriginRecordActivity activity;

    BatchSaveCallback(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        activity.handleSaveResult(false, null);
    }

    @Override
    public void onResponse(JSONObject json) {
        // A reply lacking Successed reads as false and is treated as a failed save; ErrorMsg is
        // parsed for display.
        activity.handleSaveResult(json.optBoolean("Successed"),
                ApiRequests.parseErrorMessage(json.optString("ErrorMsg")));
    }
}
