/*
 * Reset handler for the timer screen: it clears the duration input and hides the notification
 * line, then calls the picker's a with a fresh Calendar and then its f.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import java.util.Calendar;

class ResetTimeClickListener implements View.OnClickListener {
    final RemoteControlTimerActivity activity;

    ResetTimeClickListener(RemoteControlTimerActivity remoteControlTimerActivity) {
        activity = remoteControlTimerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.durationText.setText("");
        activity.notificationText.setVisibility(View.GONE);
        activity.timePicker.a(Calendar.getInstance());
        activity.timePicker.f();
    }
}
