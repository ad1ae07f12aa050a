/*
 * Binds each quarantine record to a list row that shows its breed name and quarantine result.
 * getView inflates quarantine_item only when no recycled row is given. It then caches the row's
 * two TextViews in a ViewHolder stored as the row's tag.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.Tb_QuarantinrEntity;

public class QuarantineAdapter extends WeakActivityListAdapter<Tb_QuarantinrEntity> {

	public QuarantineAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//资源复用、提升
		ViewHolder holder;
		// A recycled row already carries its holder, so findViewById runs once per inflated row
		// instead of on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.quarantine_item, null);
			holder.speciesView = (TextView) convertView.findViewById(R.id.quarantine_species);
			holder.resultView = (TextView) convertView.findViewById(R.id.quarantine_result);
			convertView.setTag(holder);// SetTag
		} else {
			holder = (ViewHolder) convertView.getTag();// 通过GetTag
		}

		// Both texts are overwritten on every bind, so a recycled row never keeps the previous
		// item's values.
		Tb_QuarantinrEntity item = getItem(position);

		holder.speciesView.setText(item.getQuarantinBreedName());
		holder.resultView.setText(item.getQuarantinResult());

		return convertView;
	}
}
