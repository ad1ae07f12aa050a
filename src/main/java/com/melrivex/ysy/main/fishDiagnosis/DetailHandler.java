/*
 * Turns the numeric codes posted by the detail screen's callbacks and loader into UI actions.
 * Codes 1, 2 and 5 show toasts, 4 and 6 ask the activity to render the record or its pictures, and
 * 7 completes a successful delete. Any other code is ignored.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 专家诊断详情活动的消息处理器
 * <p/>
 * 依据消息显示内容、图片或提示，并处理删除后的收尾
 * 该类以弱引用持有活动
 */
class DetailHandler extends Handler {
    private WeakReference<FishDiagnosisViewDetailActivity> activityRef;

    public DetailHandler(FishDiagnosisViewDetailActivity host) {
        activityRef = new WeakReference<FishDiagnosisViewDetailActivity>(host);
    }

    /**
     * 依据收到的消息的主要分类执行相应的动作
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Once the activity has been collected, messages for it are dropped.
        final FishDiagnosisViewDetailActivity host = activityRef.get();
        if (host == null)
            return;
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(R.string.data_error);
                break;
            case 2:
                ToastUtil.showToast(R.string.network_error);
                break;
            case 4:
                host.showContent();
                break;
            case 5:
                ToastUtil.showToast(R.string.record_not_exist);
                break;
            case 6:
                host.showImages();
                break;
            case 7:
                // The entity carries only the key id, which is all dao.delete gets to identify the
                // record.
                FishDiagnosisEntity entity = new FishDiagnosisEntity();
                entity.setKeyID(host.keyId);

                // The record is removed under both per-user names, the ALL list and the PROCESSING
                // list, so neither list shows it again.
                host.dao.delete(entity, "FishDiagnosis_ALL_" + host.userId);
                host.dao.delete(entity, "FishDiagnosis_PROCESSING_" + host.userId);
                ToastUtil.showToast(R.string.del_succeeded);
                // HasRecordUpdated with RESULT_OK tells the calling screen that its records
                // changed.
                Intent intent = new Intent();
                intent.putExtra("HasRecordUpdated", true);
                host.setResult(Activity.RESULT_OK, intent);
                ActivityLauncher.finishActivity(host);
                break;
        }
    }
}
