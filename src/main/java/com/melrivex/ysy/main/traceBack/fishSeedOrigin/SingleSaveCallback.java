/*
 * Receives the server reply to the edit-mode Put or Delete and passes the Successed flag and
 * parsed ErrorMsg to handleSaveResult; a transport error is passed on as a failure with a null
 * message.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SingleSaveCallback implements JsonResponseCallback {
    final AddEditFishSeedOriginRecordActivity activity;

    SingleSaveCallback(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        activity.handleSaveResult(false, null);
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.handleSaveResult(json.optBoolean("Successed"),
                ApiRequests.parseErrorMessage(json.optString("ErrorMsg")));
    }
}
