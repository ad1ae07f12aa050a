/*
 * Receives the reply to the post made by submitSale and chooses between the activity's success and
 * failure paths. Success needs a non-null Object, a true Successed flag and a non-blank SaleID
 * inside that object. Anything else, or a network error, calls onSubmitFailed. On success the
 * returned object becomes saleEntity and is inserted into the per-user ViewSale table before the
 * print layout is shown.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

class PostCallback implements JsonResponseCallback {
    final AddEditCirculationRecordActivity activity;

    PostCallback(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.onSubmitFailed();
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject responseJO = response.optJSONObject("Object");
        if (responseJO != null && response.optBoolean("Successed")) {
            // saleId is overwritten before the blank check, so after a blank reply it holds that
            // blank value.
            activity.saleId = responseJO.optString("SaleID");
            if (StringUtil.isBlankOrNull(activity.saleId)) {
                activity.onSubmitFailed();
            } else {
                // The saved record is kept as the local copy that printing reads.
                activity.saleEntity = JsonUtil.fromJsonObject(responseJO, View_SaleEntity.class);
                activity.dao.insert(activity.saleEntity, "ViewSale" + UserSession.getUserId());
                activity.onSubmitSucceeded();
            }
        } else {
            activity.onSubmitFailed();
        }
    }
}
