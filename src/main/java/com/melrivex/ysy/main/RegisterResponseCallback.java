/*
 * Handles the registration request result: a network error shows a toast and enables the form
 * inputs again, and any response goes to the activity's handleRegisterResult.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class RegisterResponseCallback implements JsonResponseCallback {

	final RegisterActivity activity;

	RegisterResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		ToastUtil.showToast(R.string.network_error);
		activity.enableInputs();
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.handleRegisterResult(response);
	}
}
