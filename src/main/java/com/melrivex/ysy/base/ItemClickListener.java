/*
 * Turns list row clicks into adapter positions and hands them to the host controller if one is
 * attached, otherwise to the fragment itself.
 */
package com.melrivex.ysy.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final PullToRefreshFragment owner;

    ItemClickListener(PullToRefreshFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is rejected, and so is anything at or beyond rows plus headers; with one
        // header and 10 items, clicks at 1 through 10 pass and map to rows 0 through 9.
        if (position < owner.adapter.getCount() + ((ListView) parent).getHeaderViewsCount() && position > 0) {
            if (owner.host != null) {
                owner.host.onItemClick(view, owner.adapter, position - 1);
            } else {
                owner.onItemClick(view, owner.adapter, position - 1);
            }
        }
    }
}
