/*
 * Handles a JSON reply for the registration activity: if the Successed flag is true, a 60-second
 * countdown starts. A network error or an unsuccessful reply shows a toast and sends message 0,
 * which makes the countdown handler call onRefresh.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class SmsCountdownCallback implements JsonResponseCallback {

	final RegisterActivity activity;

	SmsCountdownCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		ToastUtil.showToast(R.string.network_error);
		activity.countdownHelper.sendEmptyMessage(0);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optBoolean("Successed")) {
			activity.countdownHelper.startCountdown(60);
		} else {
			// Shows the server's ErrorMsg text, which optString turns into an empty string when
			// the field is absent.
			ToastUtil.showToast(response.optString("ErrorMsg"));
			activity.countdownHelper.sendEmptyMessage(0);
		}
	}
}
