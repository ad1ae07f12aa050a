/*
 * Main login reply handler. Every parsed reply, success or failure, is passed to
 * handleLoginResult. A network error shows a toast and re-enables the login button.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class LoginResponseCallback implements JsonResponseCallback {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        activity.enableLoginButton();
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.handleLoginResult(response);
    }

}
