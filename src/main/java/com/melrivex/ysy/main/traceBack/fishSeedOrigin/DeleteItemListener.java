/*
 * Removes the row at the position captured at bind time, then asks the adapter to redraw.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

class DeleteItemListener implements View.OnClickListener {

    DeleteItemListener(AddedSeedAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
        this.position = index;
    }

    final AddedSeedAdapter adapter;
    final int index;
    int position;

    @Override
    public void onClick(View v) {
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
    }

}
