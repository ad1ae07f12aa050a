package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class AddRecordResponseListener implements JsonResponseCallback {
	final ClientEditUploadActivity activity;
	
	AddRecordResponseListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onResponse(org.json.JSONObject j) {
		int status = j.optInt("status");
		// Only status 200 counts as success and closes with a result. Other statuses call
		// onSubmitFailed, as does onError.
		if (status == 200) {
			ToastUtil.showToast(R.string.add_record_succeeded);
			activity.finishWithResult();
		} else
			activity.onSubmitFailed();
	}

	@Override
	public void onError(String url) {
		activity.onSubmitFailed();
	}
}
