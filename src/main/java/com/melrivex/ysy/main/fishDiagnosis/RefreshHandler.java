/*
 * Handles messages for AddRecordActivity through a weak reference, so a queued message does not
 * keep a destroyed activity in memory. Message what 4, sent by ImageUploadRunnable after uploads,
 * triggers submitRecord if the activity still exists.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RefreshHandler extends Handler {

    private WeakReference<AddRecordActivity> activityRef;

    public RefreshHandler(AddRecordActivity activity) {
        activityRef = new WeakReference<AddRecordActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // 图片上传完成后提交记录
        if (msg.what == 4 && activityRef.get() != null) {
            // get() is called again here and could return null if the activity were collected
            // between the two calls.
            activityRef.get().submitRecord();
        }
    }
}
