/*
 * Loads one quarantine record into the add/edit screen. A reply is parsed into originalRecord and
 * shown with fillForm. On a network error it shows a fixed toast and leaves the form unchanged.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.Tb_QuarantinrEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class DetailCallback implements JsonResponseCallback {
	final AddEditQuarantineRecordActivity activity;

	DetailCallback(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message) {
		// The server message is ignored; the toast always uses R.string.network_error.
		ToastUtil.showToast(R.string.network_error);
	}

	@Override
	public void onResponse(JSONObject jsObj) {
		// optJSONObject yields null when the reply has no "Object" member, and that result is
		// still stored and passed to fillForm.
		activity.originalRecord = JsonUtil.fromJsonObject(jsObj.optJSONObject("Object"), Tb_QuarantinrEntity.class);
		activity.fillForm(activity.originalRecord);
	}
}
