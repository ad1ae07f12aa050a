/*
 * Turns the CCD capture message codes into calls on CaptureCCDImageActivity on the handler's
 * thread, driving the flow of scan, connect and open stream; every failure code ends in
 * hideLoading followed by the error dialog. The activity is held weakly, so queued or delayed
 * messages do not keep a closed activity alive.
 */
package com.melrivex.ysy.ccd;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {
    private WeakReference<CaptureCCDImageActivity> activityRef;

    public ActivityHandler(CaptureCCDImageActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        CaptureCCDImageActivity activity = activityRef.get();
        // Messages arriving after the activity is collected or finishing are dropped, so late
        // delayed posts such as the hide-progress message do nothing after exit.
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
                case CaptureCCDImageActivity.MESSAGE_CONNECT_DEVICE:
                    activity.connectDevice();
                    break;
                case CaptureCCDImageActivity.MESSAGE_OPEN_VIDEO_STREAM:
                    // Opening the stream runs on VideoStreamThread, which posts back
                    // VIDEO_STREAM_OPENED or VIDEO_STREAM_OPEN_FAILED to this handler.
                    new VideoStreamThread(this, activity).start();
                    break;
                case CaptureCCDImageActivity.MESSAGE_SCAN_FINISHED:
                case CaptureCCDImageActivity.MESSAGE_CONNECT_FAILED:
                    activity.hideLoading();
                    activity.showErrorDialog();
                    break;
                case CaptureCCDImageActivity.MESSAGE_VIDEO_STREAM_OPENED:
                    activity.hideLoading();
                    break;
                case CaptureCCDImageActivity.MESSAGE_VIDEO_STREAM_OPEN_FAILED:
                    activity.hideLoading();
                    activity.showErrorDialog();
                    break;
                case CaptureCCDImageActivity.MESSAGE_HIDE_PROGRESS:
                    activity.hideProgress();
                    break;
                case CaptureCCDImageActivity.MESSAGE_WIFI_CONNECT_FAILED:
                    activity.hideLoading();
                    activity.showErrorDialog();
                    break;
                case CaptureCCDImageActivity.MESSAGE_SCAN_DEVICES:
                    activity.scanDevices();
                    break;
            }
        }
    }
}
