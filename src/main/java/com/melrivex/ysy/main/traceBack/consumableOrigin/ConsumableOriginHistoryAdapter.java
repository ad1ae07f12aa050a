/*
 * Renders consumable history records as list rows, taking each item from the
 * WeakActivityListAdapter base through getItem. Each row shows the record's name, its last date
 * formatted by DateUtil, a source line prefixed with "来源：" and a weight line prefixed with "重量：".
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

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

public class ConsumableOriginHistoryAdapter extends
		WeakActivityListAdapter<ConsumableInfoEntity>
{
	private DecimalFormat weightFormat;

	public ConsumableOriginHistoryAdapter(Activity activity)
	{
		super(activity);
		// Weights show up to two decimals; for example, 12.6 shows as 12.6 and 13.0 as 13.
		weightFormat = new DecimalFormat("0.##");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HistoryViewHolder holder;
		// Inflates the row and caches its four text views only when no recycled row is passed in;
		// otherwise it reuses the holder stored in the view's tag.
		if (convertView == null)
		{
			holder = new HistoryViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.consumable_origin_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.consumable_origin_item_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.consumable_origin_item_last_date);
			holder.originView = (TextView) convertView
					.findViewById(R.id.consumable_origin_item_origin);
			holder.weightView = (TextView) convertView
					.findViewById(R.id.consumable_origin_item_weight);

			convertView.setTag(holder);
		} else
			holder = (HistoryViewHolder) convertView.getTag();

		ConsumableInfoEntity item = getItem(position);

		holder.dateView.setText(DateUtil.formatDate(item.getLastDatetime()));
		holder.nameView.setText(item.getInputsTID());
		holder.originView.setText("来源：" + item.getSource());
		// A space separates the weight from the unit code name, so 12.5 and kg give "重量：12.5 kg".
		String weightStr = "重量：" + weightFormat.format(item.getWeight()) + " "
				+ item.getCodeName();
		holder.weightView.setText(weightStr);

		return convertView;
	}

}
