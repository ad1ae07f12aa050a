/*
 * Removes one added item when its row's delete button is tapped. It passes the captured position,
 * key and weight to the adapter, then asks the list to redraw.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.bean.Tu_MedicinesEntity;

class RemoveItemClickListener implements View.OnClickListener {
    final AddedMedicineAdapter adapter;
    final int       position;
    final Tu_MedicinesEntity entity;

    RemoveItemClickListener(AddedMedicineAdapter adapter, int position, Tu_MedicinesEntity entity) {
        this.adapter  = adapter;
        this.position = position;
        this.entity   = entity;
    }

    public void onClick(View view) {
        // The key and weight are passed along with the position, not the entity.
        adapter.removeItem(position, entity.getUsedKeyID(), entity.getWeight());
        adapter.notifyDataSetChanged();
    }
}
