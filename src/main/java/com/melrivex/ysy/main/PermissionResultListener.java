/*
 * Callback for MainActivity's permission request: initializes the Baidu map SDK with the
 * application instance, then the video SDK; requestCode is not consulted.
 */
package com.melrivex.ysy.main;

import com.baidu.mapapi.SDKInitializer;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.util.PermissionCallback;
import com.melrivex.ysy.util.VideoSdkHelper;

class PermissionResultListener implements PermissionCallback {
    final MainActivity activity;

    PermissionResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode) {
        SDKInitializer.initialize(_Application.getInstance());
        VideoSdkHelper.initVideoSdk();
    }
}
