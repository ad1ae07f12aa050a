/*
 * Runs the environment-monitoring screen's status codes on the looper of the thread that built it,
 * which is the activity's field initializer and so the main thread. Code 0 ends loading and
 * enables both buttons, 1 shows the not-registered dialog, 2 closes the screen, and 3 returns the
 * selection. The activity is held weakly, and messages are dropped once it is gone or finishing.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {
    private WeakReference<EnvMonitoringActivity> activityRef;

    public ActivityHandler(EnvMonitoringActivity activity) {
        activityRef = new WeakReference<EnvMonitoringActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if(activityRef == null || activityRef.get() == null)
            return;
        EnvMonitoringActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing())
            return;
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                activity.leftButton.setEnabled(true);
                activity.rightButton.setEnabled(true);
                // startLoading reads this flag and re-shows the loading view only after this
                // point.
                activity.loaded = true;
                break;
            case 1:
                DialogUtil.showDialogResNoCancel(activity,R.string.environmentmonitoring_not_registered, true, activity.dismissListener);
                break;
            case 2:
                activity.hideLoading();
                activity.finish();
                break;
            case 3:
                activity.hideLoading();
                activity.returnSelectedDevices();
                break;
        }
    }
}
