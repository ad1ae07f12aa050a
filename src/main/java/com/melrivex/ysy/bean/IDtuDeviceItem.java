/*
 * Contract for a DTU device list row that builds its own view for DtuDeviceListAdapter and handles
 * clicks on that view.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;

import com.melrivex.ysy.main.management.DtuDeviceListAdapter;

public interface IDtuDeviceItem {
	View getView(LayoutInflater inflater, int position, View convertView ,
			DtuDeviceListAdapter adapter);
	void onViewClick(View view);
}
