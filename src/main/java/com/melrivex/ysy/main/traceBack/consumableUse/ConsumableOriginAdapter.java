/*
 * Lists the ConsumableToInsertEntity items chosen in the add-item dialog, each with its name,
 * amount and a delete button. It extends StockListAdapter with the shared stock map and starts
 * from an empty list. Rows are recycled through a ConsumableOriginViewHolder tag, and deletions go
 * through OriginItemDeleteListener.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.StockListAdapter;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物品用完原因填写适配器
 * 
 * @ClassName: ConsumableOriginAdapter
 * 
 */
public class ConsumableOriginAdapter extends StockListAdapter<ConsumableToInsertEntity> {

	/**
	 * Amounts show up to two decimals. 2.5 shows as "2.5" and 3.0 as "3", with the unit name
	 * appended.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.##");
	
	public ConsumableOriginAdapter(Context context, HashMap<String, StockEntity> stockMap) {
		super(context, stockMap);
		// Replaces items with an empty list, so the adapter begins with no rows.
		items = new ArrayList<ConsumableToInsertEntity>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumableOriginViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.consumable_add_item, null);
			holder = new ConsumableOriginViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.consumable_origin_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.consumable_origin_amount);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.del_consumable_origin_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (ConsumableOriginViewHolder) convertView.getTag();
		}

		if (!StringListUtils.isListEmpty(items)) {
			final ConsumableToInsertEntity entity = items.get(position);
			holder.nameView.setText(entity.getInputsTID());
			// Amount and unit name are joined without a space: 2.5 with unit U shows as 2.5U.
			holder.amountView.setText(decimalFormat.format(entity.getWeight()) + entity.getWeightUnitName());
			// A new listener is attached on every bind, so a recycled row deletes the entity and
			// position it now shows, not those of its earlier item.
			holder.deleteButton.setOnClickListener(new OriginItemDeleteListener(this, position, entity));
		}

		return convertView;
	}

}
