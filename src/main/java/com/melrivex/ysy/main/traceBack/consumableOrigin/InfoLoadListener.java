package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

import org.json.JSONObject;

class InfoLoadListener implements JsonResponseCallback {
    private final AddEditConsumableOriginRecordActivity activity;

    InfoLoadListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * On error consumableInfo stays null and the form keeps its initial read-only state.
     */
    @Override
    public void onError(String message) {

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
