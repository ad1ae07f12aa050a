/*
 * Renders the seed purchase list: each row shows a seed's name, last date, tank and weight. It
 * uses a view holder so that reused rows skip inflation and view lookups.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.View_SeedEntity;
import com.melrivex.ysy.util.DateUtil;

/**
 * 苗种列表适配器。
 *
 */
public class FishSeedItemAdapter extends WeakActivityListAdapter<View_SeedEntity> {

    public FishSeedItemAdapter(Activity activity) {

        super(activity);
    }

    @Override
    public View getView(int position, View item, ViewGroup viewGroup) {

        // 视图持有对象
        ItemViewHolder holder;

        // A null convertView means no row can be reused, so a new one is inflated and its four
        // child views are cached in an ItemViewHolder stored as the tag.
        if (item == null) {

            holder = new ItemViewHolder();

            // 加载视图
            item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fish_seed_item, null);

            // 初始化视图持有对象
            holder.typeView = (TextView) item.findViewById(R.id.fish_seed_type);
            holder.purchaseTimeView = (TextView) item.findViewById(R.id.fish_seed_purchase_time);
            holder.tankView = (TextView) item.findViewById(R.id.fish_seed_tank);
            holder.weightView = (TextView) item.findViewById(R.id.fish_seed_weight);

            item.setTag(holder);
        } else {

            // A reused row carries the holder set in the branch above, so the cast replaces
            // repeated findViewById calls.
            holder = (ItemViewHolder) item.getTag();
        }

        // 获取当前行数据
        View_SeedEntity entity = getItem(position);

        // 设置当前行数据
        holder.purchaseTimeView.setText(DateUtil.formatDate(entity.getLastDatetime()));
        // Every field is rewritten on each call, because a reused row still shows the previous
        // item's text.
        holder.typeView.setText(entity.getCodeName());
        // Value and unit are joined with a space, e.g. weight 12.5 with unit kg shows 重量：12.5 kg.
        holder.weightView.setText("重量：" + entity.getWeight() + " " + entity.getWeightUnit());
        holder.tankView.setText("塘口：" + entity.getTankCode());

        return item;
    }

}
