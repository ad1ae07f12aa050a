/*
 * Renders each diagnosis record, held as a Gson JsonObject, as one row of the diagnosis list. The
 * first time a row is needed, its layout is inflated and a holder caches its four text views as
 * the view's tag. Later calls on recycled rows only rebind the text.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.widget.CustomTextView;

/**
 * 诊断列表Adapter
 */
public class DiagnosisListAdapter extends WeakActivityListAdapter<JsonObject> {

	public DiagnosisListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JsonObject jo = getItem(position);
		DiagnosisListViewHolder holder = null;
		// A null convertView means no row is free for reuse, so the layout is inflated and its
		// views are looked up once here.
		if (convertView == null) {
			holder = new DiagnosisListViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.diagnose_list_item, null);
			holder.applyDate = (TextView) convertView
					.findViewById(R.id.tvApply_Date);
			holder.illnessName = (CustomTextView) convertView
					.findViewById(R.id.tvApply_Unit);
			holder.illnessState = (TextView) convertView
					.findViewById(R.id.tvIllness_State);
			holder.handleState = (TextView) convertView
					.findViewById(R.id.tvIState);
			convertView.setTag(holder);
		} else {
			holder = (DiagnosisListViewHolder) convertView.getTag();
		}
		// TimeLine is shown relative to the current time through DateUtil, not as the raw stored
		// value.
		holder.applyDate.setText(DateUtil.toRelativeTime(JsonUtil.getString(jo,
				"TimeLine")));
		holder.illnessName
				.setText("来自: " + JsonUtil.getString(jo, "ApplyUnit"));
		holder.illnessState.setText(JsonUtil.getString(jo, "IllnessState"));
		// Only an IState of 2 shows the in-progress label; any other value, such as 1 or 3, shows
		// the handled label.
		holder.handleState
				.setText(2 == JsonUtil.getInt(jo, "IState") ? "处理中" : "已处理");
		return convertView;
	}
}
