/*
 * Handles the reply to the detail request sent when the edit activity opens. The reply's Object is
 * parsed into seedDetail and shown through fillForm, and a stored seedDetail is what later lets
 * enableInput unlock the form.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.View_SeedEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class SeedDetailCallback implements JsonResponseCallback {
    final AddEditFishSeedOriginRecordActivity activity;

    SeedDetailCallback(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        // Without the detail the form cannot be edited, so report and close.
        ToastUtil.showToast(R.string.network_error);
        activity.finish();
    }

    @Override
    public void onResponse(JSONObject json) {
        // fillForm skips a null detail, and enableInput stays a no-op while seedDetail is null.
        activity.seedDetail = JsonUtil.fromJsonObject(json.optJSONObject("Object"),
                View_SeedEntity.class);
        activity.fillForm(activity.seedDetail);
    }
}
