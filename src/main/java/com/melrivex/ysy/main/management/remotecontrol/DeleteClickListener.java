/*
 * Row delete-button handler that passes the position captured at bind time to the adapter's delete
 * listener.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final TimerListAdapter adapter;
    int idx;
    final int position;

    DeleteClickListener(TimerListAdapter timerListAdapter, int position) {
        adapter = timerListAdapter;
        idx = position;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's deleteListener must be set first, because a null one throws here.
        adapter.deleteListener.onItemDelete(idx);
    }
}
