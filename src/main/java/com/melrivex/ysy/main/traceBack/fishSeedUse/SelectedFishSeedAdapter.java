/*
 * Lists the seed items picked for a use record, with each row showing the name, the formatted
 * weight with its unit, and a delete button. The StockListAdapter base receives the seed stock
 * map. Items come in through DialogConfirmListener and leave through RemoveItemClickListener, and
 * both pass the stock key and weight to the base adapter's addItem and removeItem.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.StockListAdapter;
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已选苗种列表适配器。
 *
 */
public class SelectedFishSeedAdapter extends StockListAdapter<FishSeedToInsertEntity> {

    /**
     * One formatter for the amount column, created once in the constructor instead of once per
     * row.
     */
    private DecimalFormat weightFormat;

    public SelectedFishSeedAdapter(Context context, HashMap<String, StockEntity> seedStockMap) {

        super(context, seedStockMap);

        // Pattern "0.##" shows up to two decimals: 12.6 shows as 12.6 and 2.0 as 2.
        weightFormat = new DecimalFormat("0.##");

        // items starts as an empty list, so rows appear only after seeds are added.
        items = new ArrayList<>();
    }

    @Override
    public View getView(int position, View item, ViewGroup viewGroup) {

        AddItemViewHolder holder;

        // A row is inflated only when no reused view is passed in, and its holder caches the three
        // child views in the tag.
        if (item == null) {

            // 加载布局文件
            item = inflater.inflate(R.layout.fish_seed_add_item, null);

            // 构造视图持有对象
            holder = new AddItemViewHolder();
            holder.nameView = (TextView) item.findViewById(R.id.fish_seed_name);
            holder.amountView = (TextView) item.findViewById(R.id.fish_seed_amount);
            holder.deleteButton = (ImageButton) item.findViewById(R.id.del_fish_seed_item_btn);

            item.setTag(holder);
        } else {

            holder = (AddItemViewHolder) item.getTag();
        }

        // With an empty item list the row is returned without new data; only a non-empty list
        // binds text and a delete listener.
        if (!StringListUtils.isListEmpty(items)) {

            // 获取指定位置数据
            final FishSeedToInsertEntity entity = items.get(position);

            holder.nameView.setText(entity.getFishSeedName());
            // The unit is appended with no space, e.g. 2.0 and kg show 2kg and 12.5 shows 12.5kg.
            // A new delete listener is set on each bind so the button carries the row's current
            // position and entity.
            holder.amountView.setText(weightFormat.format(entity.getWeight()) + entity.getWeightUnitName());

            // 删除项监听器
            holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position, entity));
        }

        return item;
    }

}
