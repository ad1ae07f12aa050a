/*
 * Click handler that closes the timer screen it holds via ActivityLauncher.finishWithAnim; unlike
 * the save handler, it sets no result first.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseTimerClickListener implements View.OnClickListener {
    final RemoteControlTimerActivity activity;

    CloseTimerClickListener(RemoteControlTimerActivity remoteControlTimerActivity) {
        activity = remoteControlTimerActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
