/*
 * Removes the tapped thumbnail from the selected-image list, reading the holder's current position
 * at click time.
 */
package com.melrivex.ysy.picselect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final SelectedImageAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DeleteClickListener(SelectedImageAdapter adapter, RecyclerView.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // NO_POSITION means the row is already gone or waiting for layout, so indexing the list
        // with it would fail.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.notifyItemRemoved(pos);
        adapter.images.remove(pos);
        // Rows from pos onward rebind so that their positions and listeners refresh.
        adapter.notifyItemRangeChanged(pos, adapter.images.size() + 1);
    }
}
