/*
 * Passes the result of the update request to the activity's onSaveResult in the same way as
 * SaveRecordCallback. A network error gives false with a null message.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class UpdateRecordCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      UpdateRecordCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        activity.onSaveResult(false, null);
    }

    public void onResponse(org.json.JSONObject response) {
        // A response without "Successed" is treated as a failure.
        boolean success = response.optBoolean("Successed");
        activity.onSaveResult(success,
              ApiRequests.parseErrorMessage(response.optString("ErrorMsg")));
    }
}
