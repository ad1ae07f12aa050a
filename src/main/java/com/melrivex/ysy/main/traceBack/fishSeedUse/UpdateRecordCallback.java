/*
 * Reports the edit or delete post to handleSaveResult with the Successed flag and the parsed
 * ErrorMsg; a network error counts as a failure with no message, so no server text is shown.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class UpdateRecordCallback implements JsonResponseCallback {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	UpdateRecordCallback(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errMsg) {
		activity.handleSaveResult(false, null);
	}

	@Override
	public void onResponse(org.json.JSONObject json) {
		activity.handleSaveResult(json.optBoolean("Successed"),
				ApiRequests.parseErrorMessage(json.optString("ErrorMsg")));
	}

}
