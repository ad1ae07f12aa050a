/*
 * Deletes one row's item from a MedicineAddItemAdapter. The position is the one captured when the
 * row was bound. Because the adapter refreshes after removal, rows are rebound and receive fresh
 * positions.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final MedicineAddItemAdapter adapter;
    final int index;
    int position;

    RemoveItemClickListener(MedicineAddItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.index = position;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeItem(position);
        // Refreshing the adapter makes every remaining row rebind, so later rows get listeners
        // with their new, shifted positions.
        adapter.notifyDataSetChanged();
    }
}
