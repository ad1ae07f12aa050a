/*
 * Handles the reply to a password reset by phone number. Unlike the change-password reply, it
 * leaves the session alone: success shows a toast and closes the screen after 500 ms. A false flag
 * shows the server's ErrorMsg and a network error shows a generic message, and both re-enable the
 * form.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class ChangePasswordRetryCallback implements JsonResponseCallback{

    final ChangePasswordSubmitListener owner;

    ChangePasswordRetryCallback(ChangePasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        owner.activity.enableInputs();
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response.optBoolean("Successed")) {
            ToastUtil.showToast(R.string.edit_succeeded);
            owner.activity.handler.postDelayed(new ChangePasswordRetryFinishRunnable(this), 500);
        } else {
            ToastUtil.showToast(response.optString("ErrorMsg"));
            owner.activity.enableInputs();
        }
    }

}
