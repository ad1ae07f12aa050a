/*
 * Handles the server's reply to a client delete. On status 200 it removes the edited entity from
 * this user's local customer table, shows a toast and finishes with a result. Any other status, or
 * a request error, goes to onSubmitFailed instead.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class ClientDeleteResponseListener implements JsonResponseCallback {
	final ClientEditUploadActivity activity;
	
	ClientDeleteResponseListener(ClientEditUploadActivity clientEditUploadActivity) {  
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onResponse(org.json.JSONObject j) {
		int status = j.optInt("status");
		if (status == 200) {
			// The table name is "FSP_Customer" followed by userId, so each user has a separate
			// table.
			activity.dao.delete(activity.editedEntity, "FSP_Customer"
					+ activity.userId);
			ToastUtil.showToast(R.string.del_succeeded);
			activity.finishWithResult();
		} else
			activity.onSubmitFailed();
	}

	@Override
	public void onError(String url) {
		activity.onSubmitFailed();
	}
}
