/*
 * Reports the outcome of sending a record to the activity. A network error counts as failure.
 * Otherwise the reply's Successed flag is used, and optBoolean gives false when that flag is
 * missing.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SaveCallback implements JsonResponseCallback {

	final AddEditQuarantineRecordActivity activity;

	SaveCallback(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message) {
		activity.onSaveResult(false);
	}

	@Override
	public void onResponse(JSONObject jsObj) {
		activity.onSaveResult(jsObj.optBoolean("Successed"));
	}
}
