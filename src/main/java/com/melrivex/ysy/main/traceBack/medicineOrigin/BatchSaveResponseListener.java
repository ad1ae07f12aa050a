/*
 * Receives the reply to the add-mode batch Post and passes it to onSaveResult. A network error
 * counts as a failure with no message. Otherwise the "Successed" flag is used, which org.json's
 * optBoolean reads as false when it is missing.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class BatchSaveResponseListener implements JsonResponseCallback {
    final AddEditMedicineOriginRecordActivity activity;

    BatchSaveResponseListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.onSaveResult(false, null);
    }

    @Override
    public void onResponse(org.json.JSONObject jsonResp) {
        activity.onSaveResult(jsonResp.optBoolean("Successed"),
                ApiRequests.parseErrorMessage(jsonResp.optString("ErrorMsg")));
    }
}
