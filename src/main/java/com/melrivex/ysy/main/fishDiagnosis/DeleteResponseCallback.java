/*
 * Handles the server reply to a delete request from the detail screen. Success hands off to the
 * detail handler as message 7, while failure or a network error turns the right toolbar button
 * back on and shows a toast.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

/**
 * 删除治疗记录响应回调类
 */
class DeleteResponseCallback implements JsonResponseCallback {
    final FishDiagnosisViewDetailActivity activity;

    DeleteResponseCallback(FishDiagnosisViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // The button is turned back on so the delete can be tried again.
        activity.rightButton.setEnabled(true);

        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply without a Successed field counts as failure.
        if (response.optBoolean("Successed", false)) {
            // Message 7 makes DetailHandler drop the local copies, return a result and close the
            // screen.
            activity.detailLoader.sendEmptyMessage(7);
        } else {
            activity.rightButton.setEnabled(true);
            ToastUtil.showToast(R.string.del_error);
        }
    }
}
