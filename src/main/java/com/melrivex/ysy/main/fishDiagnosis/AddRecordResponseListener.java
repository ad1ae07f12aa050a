/*
 * Handles the server's reply to saving a diagnosis record. Network failures and replies without
 * success both go to showErrorAndEnable with their own message; a successful reply shows a toast,
 * restores the toolbar state set by AddRecordConfirmListener and closes the activity.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

/**
 * 保存诊断记录的网络数据接收
 * 
 */
class AddRecordResponseListener implements JsonResponseCallback {

    final AddRecordActivity activity;

    AddRecordResponseListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.showErrorAndEnable(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // optBoolean defaults to false, so a reply that lacks "Successed" or holds a non-boolean
        // there counts as a failure.
        if (jsonObject.optBoolean("Successed", false)) {
            ToastUtil.showToast(R.string.add_record_succeeded);
            // This undoes the button and progress-bar change made by AddRecordConfirmListener
            // before the activity finishes.
            activity.rightButton.setVisibility(TextView.VISIBLE);
            activity.progressBar.setVisibility(ProgressBar.GONE);
            ActivityLauncher.finishWithAnim(activity);
        } else {
            activity.showErrorAndEnable(R.string.add_record_error);
        }
    }

}
