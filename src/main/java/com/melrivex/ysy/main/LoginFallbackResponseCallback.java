/*
 * Login reply handler that behaves like LoginResponseCallback. Every parsed reply goes to
 * handleLoginResult. A network error shows a toast and re-enables the login button through
 * enableLoginButton.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class LoginFallbackResponseCallback implements JsonResponseCallback {

    final LoginActivity activity;

    LoginFallbackResponseCallback(LoginActivity holder) {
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
