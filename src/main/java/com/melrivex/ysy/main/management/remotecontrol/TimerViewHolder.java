/*
 * Caches one timer row's start, duration and delete views so recycled rows skip findViewById.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.widget.Button;
import android.widget.TextView;

class TimerViewHolder {
    TextView startTimeView;
    TextView durationView;
    Button deleteButton;
    final TimerListAdapter adapter;

    TimerViewHolder(TimerListAdapter listAdapter) {
        adapter = listAdapter;
    }
}
