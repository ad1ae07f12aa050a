package com.melrivex.ysy.main.traceBack.medicineOrigin;

import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

class LoadRecordListener implements JsonResponseCallback {
    final AddEditMedicineOriginRecordActivity activity;

    LoadRecordListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load is ignored. loadedEntity stays null and the form stays empty.
     */
    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onResponse(org.json.JSONObject jsonResp) {
        activity.loadedEntity = JsonUtil.fromJsonObject(jsonResp.optJSONObject("Object"),
                Tu_MedicinesEntity.class);
        activity.fillForm(activity.loadedEntity);
    }
}
