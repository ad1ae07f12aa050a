/*
 * Handles the server reply to a conclusion delete request. A success removes the local copy, shows
 * a toast and reports success to the activity; every other outcome calls onSubmitError.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class ConclusionDeleteCallback implements JsonResponseCallback{
	final ConclusionEditUploadActivity activity;

	ConclusionDeleteCallback(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message) {
		activity.onSubmitError();
	}

	@Override
	public void onResponse(org.json.JSONObject response) {
		// Only status 200 counts as success. A reply with no status reads as 0 through optInt and
		// goes to onSubmitError, the same as a transport error.
		if(response.optInt("status")==200){
			// The local row is removed from the per-user table "FSPSummary"+userId only after the
			// server confirms, and before the toast and success hook run.
			activity.dao.delete(activity.entity, "FSPSummary"+activity.userId);
			ToastUtil.showToast(R.string.del_succeeded);
			activity.onSubmitSuccess();
		}else{
			activity.onSubmitError();
		}
	}
}
