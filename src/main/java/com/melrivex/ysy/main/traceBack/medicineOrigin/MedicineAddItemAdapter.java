/*
 * Adapts the list of medicine items added on the medicine-origin form. Each row view is inflated
 * only when no recycled view is given, and its child views are cached in a
 * MedicineAddItemViewHolder stored as the view's tag. A row shows the item's name, its weight
 * followed by the unit code name, and its SupQua value. Each row's delete button gets a
 * RemoveItemClickListener bound to that row's position, which removes the item and refreshes the
 * list.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SimpleListAdapter;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

public class MedicineAddItemAdapter extends SimpleListAdapter<Tu_MedicinesEntity> {

    public MedicineAddItemAdapter(Context context) {
        super(context);
        // Starts with an empty list rather than null, so items can be appended before any data
        // arrives.
        items = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineAddItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.apts_medicine_origin_add_item, null);
            viewHolder = new MedicineAddItemViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.medicine_name);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.medicine_amount);
            viewHolder.qualificationView = (TextView) convertView.findViewById(R.id.medicine_qualification);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.del_medicine_item_btn);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder as its tag, so no findViewById lookups are
            // repeated.
            viewHolder = (MedicineAddItemViewHolder) convertView.getTag();
        }

        // The guard skips binding when the list is empty, leaving the row's views as they are.
        if (!StringListUtils.isListEmpty(items)) {
            Tu_MedicinesEntity entity = items.get(position);
            viewHolder.nameView.setText(entity.getMedicinesName());
            // Weight and unit are joined with no space; a weight of 2.5 with code name "kg" shows
            // "2.5kg", and 2.0 shows "2.0kg".
            viewHolder.amountView.setText(entity.getWeight() + entity.getCodeName());
            viewHolder.qualificationView.setText(entity.getSupQua());
            // A new listener is set on every bind because a recycled row may still hold a listener
            // for an earlier position.
            viewHolder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
        }
        return convertView;
    }
}
