package com.melrivex.ysy.main.traceBack.medicineOrigin;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

class LoadRecordListener implements JsonResponseCallback {
    final AddEditMedicineOriginRecordActivity activity;

    LoadRecordListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load is reported to the user and the editor closes, so an empty form is never edited.
     */
    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        activity.finish();
    }

    @Override
    public void onResponse(org.json.JSONObject jsonResp) {
        activity.loadedEntity = JsonUtil.fromJsonObject(jsonResp.optJSONObject("Object"),
                Tu_MedicinesEntity.class);
        activity.fillForm(activity.loadedEntity);
    }
}
