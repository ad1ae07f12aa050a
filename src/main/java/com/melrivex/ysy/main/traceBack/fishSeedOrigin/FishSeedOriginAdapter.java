/*
 * Shows history rows of View_SeedEntity records. Each row shows a formatted date, the code name, a
 * source line and a weight line with its unit. Views are inflated once per recycled row and cached
 * in a SeedViewHolder stored as the view's tag. The typed getItem comes from
 * WeakActivityListAdapter, which is built with the activity.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.View_SeedEntity;
import com.melrivex.ysy.util.DateUtil;

import java.text.DecimalFormat;

public class FishSeedOriginAdapter extends
WeakActivityListAdapter<View_SeedEntity> {

    /**
     * Pattern "0.##" keeps up to two decimals, so 12.5 shows as 12.5 and 13.0 as 13.
     */
    private DecimalFormat format = new DecimalFormat("0.##");

    public FishSeedOriginAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeedViewHolder holder;
        if (convertView == null) {
            holder = new SeedViewHolder();
            // This inflater comes from the parent's context rather than the activity. The null
            // root means the layout_* attributes on the layout's root element are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.fish_seed_origin_item, null);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.fish_seed_type);
            holder.purchaseTimeView = (TextView) convertView
                    .findViewById(R.id.fish_seed_purchase_time);
            holder.originView = (TextView) convertView
                    .findViewById(R.id.fish_seed_origin);
            holder.weightView = (TextView) convertView
                    .findViewById(R.id.fish_seed_weight);
            convertView.setTag(holder);
        } else {
            holder = (SeedViewHolder) convertView.getTag();
        }
        // Every field is set on every bind, so no text from a recycled row's earlier record is
        // left behind.
        View_SeedEntity item = getItem(position);
        holder.purchaseTimeView.setText(DateUtil.formatDate(item
                .getLastDatetime()));
        holder.typeView.setText(item.getCodeName());
        // The literal prefix is "Source:" in Chinese.
        holder.originView.setText("来源：" + item.getSeedSource());
        // A weight of 13.0 with unit u gives the prefix "Weight:" in Chinese, then "13 u", with a
        // space before the unit.
        String weightText = "重量：" + format.format(item.getWeight())
                + " " + item.getWeightUnit();
        holder.weightView.setText(weightText);
        return convertView;
    }

}
