/*
 * Adapts the list of stored medicine-origin records held by WeakActivityListAdapter. A row layout
 * is inflated only when no recycled view is given, and its four text views are cached in a
 * MedicineOriginViewHolder kept in the view's tag. Each row shows the formatted last date, the
 * medicine name, and source and weight lines prefixed by fixed labels.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.DateUtil;

public class MedicineOriginAdapter extends WeakActivityListAdapter<Tu_MedicinesEntity> {

    public MedicineOriginAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineOriginViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MedicineOriginViewHolder();
            // The inflater comes from the parent's context rather than from a stored activity
            // reference.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apts_medicine_origin_item, null);
            viewHolder.lastDate = (TextView) convertView.findViewById(R.id.apts_medicine_last_date);
            viewHolder.origin = (TextView) convertView.findViewById(R.id.apts_medicine_origin);
            viewHolder.name = (TextView) convertView.findViewById(R.id.apts_medicine_name);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.apts_medicine_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MedicineOriginViewHolder) convertView.getTag();
        }
        // getItem comes from WeakActivityListAdapter; the position must be within that adapter's
        // list.
        Tu_MedicinesEntity entity = getItem(position);
        // LastDatetime goes through DateUtil.formatDate before display.
        viewHolder.lastDate.setText(DateUtil.formatDate(entity.getLastDatetime()));
        viewHolder.name.setText(entity.getMedicinesName());
        viewHolder.origin.setText("来源：" + entity.getSource());
        // Unlike the added-item row, a space separates weight and unit: a weight of 3.0 with code
        // name "kg" shows "3.0 kg" after the label.
        viewHolder.amount.setText("重量：" + entity.getWeight() + " " + entity.getCodeName());
        return convertView;
    }

}
