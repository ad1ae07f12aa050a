/*
 * Adapts the list of items added in the current entry form to rows that show the name, the amount
 * with its unit, and a delete button. The stock map is handed to StockListAdapter; rows read only
 * from the items list, which starts empty. Each bind attaches a RemoveItemClickListener for that
 * row.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.StockListAdapter;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * “新增投放”已添加项目的适配器。
 */
public class AddedMedicineAdapter extends StockListAdapter<Tu_MedicinesEntity> {
    /**
     * Formats the weight with at most two decimals: 2.50 becomes "2.5", 3.0 becomes "3" and 1.256
     * becomes "1.26".
     */
    private DecimalFormat dateFormat = new DecimalFormat("0.##");


    public AddedMedicineAdapter(Context context, HashMap<String, StockEntity> map) {
        super(context, map);
        // Items start as an empty list, so only entries added through the dialog are shown.
        items = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddedItemViewHolder holder;
        // A new row inflates the layout and caches its views in the tag; a recycled row reuses the
        // cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.apts_medicine_add_item, null);
            holder = new AddedItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.medicine_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.medicine_amount);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.del_medicine_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (AddedItemViewHolder) convertView.getTag();
        }
        // When items is empty, the row is returned without binding any data.
        if(!StringListUtils.isListEmpty(items)) {
            final Tu_MedicinesEntity entity = items.get(position);
            holder.nameView.setText(entity.getMedicinesName());
            // The weight and unit are joined with no space, so weight 2.5 with a unit of kg shows
            // "2.5kg".
            holder.amountView.setText(dateFormat.format(entity.getWeight()) + entity.getCodeName());
            // A fresh listener is attached on every bind, so a recycled row deletes the entity now
            // at this position, not the one it showed before.
            holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position, entity));
        }
        return convertView;
    }
}
