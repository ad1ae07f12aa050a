/*
 * Builds the list rows for sale records on the history screen, reusing recycled row views through
 * a ViewHolder kept in each view's tag.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.StringListUtils;

public class SaleEntityAdapter extends WeakActivityListAdapter<View_SaleEntity> {
    public SaleEntityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its five text views are looked up once. A recycled row brings
        // its holder in the tag, so every row this adapter makes must carry a ViewHolder there.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.circulation_item, null);
            holder.clientTypeText = (TextView) convertView.findViewById(R.id.circulation_client_type);
            holder.clientNameText = (TextView) convertView.findViewById(R.id.circulation_client_name);
            holder.speciesText = (TextView) convertView.findViewById(R.id.circulation_species);
            holder.weightText = (TextView) convertView.findViewById(R.id.circulation_weight);
            holder.dateTimeText = (TextView) convertView.findViewById(R.id.circulation_date_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no items the row is returned with its text views left unfilled.
        if (!StringListUtils.isListEmpty(items)) {
            View_SaleEntity model = getItem(position);
            // The row's date comes from the record's last update time, not from its catch date.
            holder.dateTimeText.setText(DateUtil.formatDate(model.getLastDatetime()));
            holder.clientTypeText.setText(model.getSaleMode());
            String clientValue = model.getPatientName();
            // Each value follows a fixed label, and weight and unit are joined by a space: weight
            // 4 with unit text U reads "重量：4 U".
            holder.clientNameText.setText("客户：" + clientValue);
            String speciesValue = model.getCodeName();
            holder.speciesText.setText("品种：" + speciesValue);
            String weightValue = model.getWeight() + " " + model.getWeightUnit();
            holder.weightText.setText("重量：" + weightValue);
        }

        return convertView;
    }
}
