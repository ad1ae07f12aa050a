/*
 * List adapter for plan rows held as Gson JsonObjects. Each row shows Plan_Title, a monthly or
 * yearly label chosen from Plan_Type, and a date built from Plan_Year, with Plan_Month added for
 * monthly plans. Recycled row views keep their text views in a PlanViewHolder stored as the view's
 * tag.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.JsonUtil;

/**
 * 计划列表adapter
 */
public class FishLogPlanAdapter extends WeakActivityListAdapter<JsonObject> {

	public FishLogPlanAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanViewHolder holder;

		if (convertView == null) {
			holder = new PlanViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fish_log_plan_item, null);
			holder.planTitle = (TextView) convertView
					.findViewById(R.id.fish_log_plan_title);
			holder.planType = (TextView) convertView
					.findViewById(R.id.fish_log_plan_type);
			holder.planDate = (TextView) convertView
					.findViewById(R.id.fish_log_plan_date);
			convertView.setTag(holder);
		} else
			holder = (PlanViewHolder) convertView.getTag();

		JsonObject data = getItem(position);
		holder.planTitle.setText(JsonUtil.getString(data, "Plan_Title"));
		// A missing Plan_Type defaults to "00", so such a row is shown as a monthly plan. Any
		// other value is shown as a yearly plan with the year alone.
		String planType = JsonUtil.getString(data, "Plan_Type", "00");
		String planDate = JsonUtil.getString(data, "Plan_Year");
		if ("00".equals(planType)) {
			holder.planType.setText("月计划");
			// A Plan_Month of length 2 is used as is, and any other length, including empty, gets
			// one leading zero. So "7" becomes "07" and "12" stays "12".
			planDate += "-"
					+ (JsonUtil.getString(data, "Plan_Month").length() == 2 ? JsonUtil
							.getString(data, "Plan_Month")
							: "0" + JsonUtil.getString(data, "Plan_Month"));
		} else
			holder.planType.setText("年计划");

		holder.planDate.setText(planDate);

		return convertView;
	}
}
