/*
 * Passes the result of an edit-mode Put or Delete to handleSaveResult, reading Successed and
 * ErrorMsg; a request error or a null response counts as failure with no message.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SaveResultCallback implements JsonResponseCallback {

    final AddEditConsumableRecordActivity activity;

    SaveResultCallback(AddEditConsumableRecordActivity activity){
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
