/*
 * Click handler that closes the remote control activity it was built with, through
 * ActivityLauncher.finishWithAnim rather than a plain finish().
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseRemoteControlClickListener implements View.OnClickListener {
    final RemoteControlActivity activity;

    CloseRemoteControlClickListener(RemoteControlActivity remoteControlActivity) {
        activity = remoteControlActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
