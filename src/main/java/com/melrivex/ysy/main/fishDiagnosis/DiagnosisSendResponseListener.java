/*
 * Handles the server's reply to sending a diagnosis result. A network error or a reply without
 * success calls showDiagnoseError; success restores the toolbar, shows a toast, reports the update
 * to the calling screen and closes the activity.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

/**
 * 发送结果时的网络数据接收
 * 
 */
class DiagnosisSendResponseListener implements JsonResponseCallback {

    final SendDiagnosisResultActivity activity;

    DiagnosisSendResponseListener(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        // The error text from the network layer is not shown; the activity's own error handling is
        // used instead.
        activity.showDiagnoseError();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // optBoolean defaults to false, so a missing or non-boolean "Successed" is treated as
        // failure.
        if (jsonObject.optBoolean("Successed", false)) {
            activity.rightButton.setVisibility(TextView.VISIBLE);
            activity.progressBar.setVisibility(ProgressBar.GONE);
            ToastUtil.showToast(R.string.diagnose_succeeded);
            // 通知上一页面记录已更新
            Intent intent = new Intent();
            intent.putExtra("HasRecordUpdated", true);
            // The result is set before finishing so the caller receives RESULT_OK with
            // HasRecordUpdated true.
            activity.setResult(Activity.RESULT_OK, intent);
            ActivityLauncher.finishWithAnim(activity);
        } else {
            activity.showDiagnoseError();
        }
    }

}
