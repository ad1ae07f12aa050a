/*
 * Forwards the result of the save request to the activity's onSaveResult. On success or failure it
 * passes the parsed server error message; on a network error it passes false and no message.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class SaveRecordCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      SaveRecordCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        activity.onSaveResult(false, null);
    }

    public void onResponse(org.json.JSONObject response) {
        // optBoolean returns false when "Successed" is missing, so such a response counts as a
        // failure.
        boolean success = response.optBoolean("Successed");
        activity.onSaveResult(success,
              ApiRequests.parseErrorMessage(response.optString("ErrorMsg")));
    }
}
