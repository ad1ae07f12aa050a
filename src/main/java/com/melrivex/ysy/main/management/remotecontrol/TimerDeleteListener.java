/*
 * Delete listener for the timer screen that only forwards the row position to the activity's
 * listView through that view's a method.
 */
package com.melrivex.ysy.main.management.remotecontrol;

class TimerDeleteListener implements OnItemDeleteListener {

    final RemoteControlTimerActivity activity;

    TimerDeleteListener(RemoteControlTimerActivity remoteControlTimerActivity) {
        activity = remoteControlTimerActivity;
    }

    @Override
    public void onItemDelete(final int position) {
        activity.listView.a(position);
    }
}
