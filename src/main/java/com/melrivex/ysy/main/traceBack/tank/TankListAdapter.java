/*
 * Builds each tank history row from the tank_item layout, showing the entity's tank code and mode
 * name. The item list and the activity reference come from WeakActivityListAdapter.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.TankInfoEntity;

/**
 * 罐体档案历史信息列表Adapter类
 */
public class TankListAdapter extends WeakActivityListAdapter<TankInfoEntity> {
	
	public TankListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TankViewHolder holder = null;
		// A fresh row is inflated and its two TextViews are looked up once, then cached in the
		// view's tag. A recycled row reuses the cached holder instead of calling findViewById
		// again.
		if (convertView == null) {
			holder = new TankViewHolder();
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.tank_item, null);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.tank_item_code);
			holder.modeView = (TextView) convertView
					.findViewById(R.id.tank_item_mode);
			convertView.setTag(holder);
		} else {
			holder = (TankViewHolder) convertView.getTag();
		}
		TankInfoEntity tank = getItem(position);
		holder.codeView.setText(tank.getTankCode());
		holder.modeView.setText(tank.getModeName());
		return convertView;
	}
}
