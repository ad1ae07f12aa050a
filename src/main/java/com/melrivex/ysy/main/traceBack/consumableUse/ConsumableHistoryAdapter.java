/*
 * Binds ConsumableInfoEntity records to rows of the consumable_item layout, showing date, type,
 * tank and weight for each. Rows are recycled through a ConsumableHistoryViewHolder stored as the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.util.DateUtil;

import java.text.DecimalFormat;

/**
 * 物品用完记录适配器
 * 
 * @ClassName: ConsumableHistoryAdapter
 * 
 */
public class ConsumableHistoryAdapter extends WeakActivityListAdapter<ConsumableInfoEntity> {
	/**
	 * The pattern "0.##" shows up to two decimals. For example, 2.5 shows as "2.5" and 3.0 as
	 * "3".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.##");

	public ConsumableHistoryAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumableHistoryViewHolder holder;
		if (convertView == null) {
			holder = new ConsumableHistoryViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consumable_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.consumable_type);
			holder.purchaseTimeView = (TextView) convertView.findViewById(R.id.consumable_purchase_time);
			holder.tankView = (TextView) convertView.findViewById(R.id.consumable_tank);
			holder.weightView = (TextView) convertView.findViewById(R.id.consumable_weight);
			convertView.setTag(holder);
		} else {
			holder = (ConsumableHistoryViewHolder) convertView.getTag();
		}

		ConsumableInfoEntity entity = getItem(position);
		holder.purchaseTimeView.setText(DateUtil.formatDate(entity.getLastDatetime()));
		holder.typeView.setText(entity.getInputsTID());
		holder.tankView.setText("塘口：" + entity.getTankCode());
		// The weight is followed by a space and the entity's codeName; a weight of 12.0 with
		// codeName U shows as 重量：12 U.
		holder.weightView.setText("重量：" + decimalFormat.format(entity.getWeight()) + " " + entity.getCodeName());
		return convertView;
	}

}
