/*
 * Save handler for the timer screen: it returns the timers list as "timers" and the toggle's
 * checked state as "isEnabled" with RESULT_OK, then finishes with animation.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class SaveTimersClickListener implements View.OnClickListener {
    final RemoteControlTimerActivity activity;

    SaveTimersClickListener(RemoteControlTimerActivity remoteControlTimerActivity) {
        activity = remoteControlTimerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("timers", activity.timers);
        intent.putExtra("isEnabled", activity.toggle.isChecked());
        // The result has to be set before finishing, or the caller never receives these extras.
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityLauncher.finishWithAnim(activity);
    }
}
