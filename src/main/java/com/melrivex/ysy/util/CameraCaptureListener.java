/*
 * Permission callback that, once the permission result arrives, starts the system video recorder
 * with startActivityForResult. The recording then comes back to the activity's onActivityResult
 * under requestCode.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相机权限回调：录像（唯一的调用者是企业信息的录像），结果以 requestCode 返回
 */
final class CameraCaptureListener implements PermissionCallback {

    final Activity activity;
    final int requestCode;

    CameraCaptureListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(int status) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }
}
