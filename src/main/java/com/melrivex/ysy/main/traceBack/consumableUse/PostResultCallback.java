/*
 * Passes the result of the add-mode array Post to handleSaveResult, reading Successed and
 * ErrorMsg; a request error or a null response counts as failure with no message.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class PostResultCallback implements JsonResponseCallback {

    final AddEditConsumableRecordActivity activity;

    PostResultCallback(AddEditConsumableRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.handleSaveResult(false, null);
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response != null){
            activity.handleSaveResult(response.optBoolean("Successed"), response.optString("ErrorMsg"));
        } else activity.handleSaveResult(false, null);
    }
}
