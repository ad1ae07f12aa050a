/*
 * Relays the recovery submit reply to the activity. Every parsed reply, success or failure, goes
 * to handleResponse. Only a network error is handled here, with a toast and enableButtons.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class FindPasswordResponseCallback implements JsonResponseCallback {

    final FindPasswordActivity activity;

    FindPasswordResponseCallback(FindPasswordActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        activity.enableButtons();
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.handleResponse(response);
    }
}
