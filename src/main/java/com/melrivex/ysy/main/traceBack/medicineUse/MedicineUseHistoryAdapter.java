/*
 * Binds Tu_MedicinesEntity history records to rows showing the date, medicine name, tank and
 * weight with its unit, using a view holder kept in each row's tag.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.DateUtil;

import java.text.DecimalFormat;

/**
 * APTS 用药历史记录适配器。
 */
public class MedicineUseHistoryAdapter extends WeakActivityListAdapter<Tu_MedicinesEntity> {

    /**
     * Formats weight with up to two decimals. Pattern "0.##" shows 2.5 as "2.5" and 3.0 as
     * "3".
     */
    private DecimalFormat dateFormat = new DecimalFormat("0.##");

    public MedicineUseHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // The layout is inflated only for new rows; recycled rows reuse their holder from the tag.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apts_medicine_use_item, null);

            holder.dateView = (TextView) convertView.findViewById(R.id.apts_medicine_last_date);
            holder.nameView = (TextView) convertView.findViewById(R.id.apts_medicine_name);
            holder.tankView = (TextView) convertView.findViewById(R.id.apts_medicine_tank);
            holder.amountView = (TextView) convertView.findViewById(R.id.apts_medicine_amount);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        Tu_MedicinesEntity entity = getItem(position);
        // LastDatetime is formatted with DateUtil.formatDate.
        holder.dateView.setText(DateUtil.formatDate(entity.getLastDatetime()));
        holder.nameView.setText(entity.getMedicinesName());
        // The tank code is prefixed with a fixed Chinese label.
        holder.tankView.setText("塘口：" + entity.getTankCode());
        // Unlike the added-item rows, a space separates amount and unit: weight 3.0 with unit kg
        // shows the label followed by "3 kg".
        holder.amountView.setText("重量：" + dateFormat.format(entity.getWeight())
                + " " + entity.getCodeName());
        return convertView;
    }
}
