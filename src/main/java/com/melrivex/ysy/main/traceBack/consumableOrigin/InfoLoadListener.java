package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class InfoLoadListener implements JsonResponseCallback {
    private final AddEditConsumableOriginRecordActivity activity;

    InfoLoadListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load is reported and the editor closes, so an empty form is never edited.
     */
    @Override
    public void onError(String message) {
        ToastUtil.showToast(R.string.network_error);
        activity.finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        // build Object using JsonUtil
        activity.consumableInfo = JsonUtil.fromJsonObject(response.optJSONObject("Object"),
                ConsumableInfoEntity.class);
        // showInfo ignores a null record, so a response without a usable Object leaves the form
        // unchanged.
        activity.showInfo(activity.consumableInfo);
    }
}
