/*
 * Renders each self-diagnosis result as a row showing the illness name and its match percentage.
 * The layout is inflated only when no recycled view is given; otherwise the holder stored in the
 * view's tag is reused.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.JsonUtil;

import java.util.ArrayList;

/**
 * 自助诊断结果Adapter
 */
public class SelfDiagnosisResultAdapter extends
		WeakActivityListAdapter<JsonObject> {
	public SelfDiagnosisResultAdapter(Activity activity,
			ArrayList<JsonObject> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelfDiagnosisResultViewHolder holder = null;

		if (null == convertView) {
			holder = new SelfDiagnosisResultViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_self_diagnosis_result, null);
			holder.illnessName = (TextView) convertView
					.findViewById(R.id.self_diagnosis_item_illness_name);
			holder.percentText = (TextView) convertView
					.findViewById(R.id.self_diagnosis_item_illness_percent);
			convertView.setTag(holder);
		} else {
			holder = (SelfDiagnosisResultViewHolder) convertView.getTag();
		}
		JsonObject jo = getItem(position);
		// Percent is formatted with two decimals and a percent sign, so 37.5 gives 37.50%. The
		// decimal separator follows the device's default locale, and 0 is the fallback passed to
		// JsonUtil.
		String percent = String.format("%.2f%%",
				JsonUtil.getDouble(jo, "Percent", 0d));
		holder.illnessName.setText(JsonUtil.getString(jo, "Illness"));
		holder.percentText.setText(percent);
		return convertView;
	}
}
