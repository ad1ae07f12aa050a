/*
 * Callback that loads one log record. On a reply it parses the "Object" field into an
 * FSPLogEntity, then either shows the log or toasts that the record does not exist. A transport
 * error shows the network error view instead.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.FSPLogEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class LogViewDetailResultCallback implements JsonResponseCallback {
    final LogViewDetailActivity activity;

    LogViewDetailResultCallback(LogViewDetailActivity logViewDetailActivity) {
        this.activity = logViewDetailActivity;
    }

    @Override
    public void onError(String message) {
        this.activity.showNetworkError();
    }

    @Override
    public void onResponse(JSONObject response) {
        // Loading is hidden for every reply, before any check, so it also disappears when the
        // record turns out to be missing.
        this.activity.hideLoading();
        JSONObject jsonObject = response.optJSONObject("Object");
        if (jsonObject != null) {
            // Dates in the record are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS. The
            // entity is stored on the activity before the existence check below runs.
            this.activity.logEntity = JsonUtil.fromJsonObject(jsonObject, FSPLogEntity.class, "yyyy-MM-dd'T'HH:mm:ss.SSS");

            // A missing, empty or literal "null" key means the record does not exist
            if (this.activity.logEntity == null || StringUtil.isBlankOrNull(this.activity.logEntity.getKeyID()) || "null".equals(this.activity.logEntity.getKeyID())) {
                ToastUtil.showToast(R.string.record_not_exist);
                return;
            } else {
                this.activity.showLogContent();
                return;
            }
        }

        ToastUtil.showToast(R.string.record_not_exist);
    }
}
