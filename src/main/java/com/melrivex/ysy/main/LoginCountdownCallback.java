/*
 * Handles the reply to a login-code request, mirroring the recovery flow. A true Successed flag
 * starts the presenter's countdown at 60. A network error or any other reply shows a toast and
 * sends the presenter an empty message with what 0.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class LoginCountdownCallback implements JsonResponseCallback {

    final LoginActivity activity;

    LoginCountdownCallback(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        activity.presenter.sendEmptyMessage(0);
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response.optBoolean("Successed")) {
            activity.presenter.startCountdown(60);
            return;
        }

        ToastUtil.showToast(response.optString("ErrorMsg"));
        activity.presenter.sendEmptyMessage(0);
    }
}
