/*
 * Deletes one item row of ConsumableOriginAdapter, passing its position, stock key and weight to
 * removeItem and then refreshing the list.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.bean.ConsumableToInsertEntity;

class OriginItemDeleteListener implements View.OnClickListener {
    final ConsumableOriginAdapter adapter;
    final int position;
    final ConsumableToInsertEntity entity;

    OriginItemDeleteListener(ConsumableOriginAdapter adapter, int position, ConsumableToInsertEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the row is bound; notifyDataSetChanged rebinds the visible
        // rows, which renews these listeners with current positions.
        adapter.removeItem(position, entity.getUsedKeyID(), entity.getWeight());
        adapter.notifyDataSetChanged();
    }
}
