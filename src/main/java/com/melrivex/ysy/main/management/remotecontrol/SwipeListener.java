/*
 * Swipe list listener for the timer screen. All but one override either log the position or do
 * nothing. The override that takes an array of positions deletes those timers from the activity,
 * rebuilds the occupied-minutes map from the timers that remain, and refreshes the list adapter.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.util.Log;

class SwipeListener extends com.fortysevendeg.swipelistview.a {
    final RemoteControlTimerActivity activity;

    SwipeListener(RemoteControlTimerActivity timerActivity) {
        activity = timerActivity;
    }

    @Override
    public void a(int position) {
        Log.d("swipe", String.format("onClickFrontView %d", position));
    }

    @Override
    public void b(int position) {
        Log.d("swipe", String.format("onClickBackView %d", position));
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int position, boolean checked) {

    }

    @Override
    public void b(int position, boolean checked) {

    }

    @Override
    public void a(int position, int right, boolean toRight) {
        Log.d("swipe", String.format("onStartOpen %d - action %d", position, right));
    }

    @Override
    public void c(int position, boolean toEnd) {
        Log.d("swipe", String.format("onStartClose %d", position));
    }

    @Override
    public void a(int[] reverseSortedPositions) {
        for (int position : reverseSortedPositions) {
            // Removal follows the given order. With descending positions such as [3, 1], removing
            // index 3 first leaves index 1 still pointing at the same timer.
            activity.timers.remove(position);
        }
        // The removed timers' minutes are free again: the map is rebuilt from the timers left.
        activity.occupiedMinutes = new boolean[1440];
        activity.markAllTimers();

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void a(int position, float y) {

    }
}
