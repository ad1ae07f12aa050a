/*
 * Reports a tap on a selected-image thumbnail to the adapter's item listener. It passes the
 * holder's position read at click time, so earlier deletions are reflected. Nothing happens when
 * no listener is set.
 */
package com.melrivex.ysy.picselect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(SelectedImageAdapter adapter,
                      RecyclerView.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }
}
