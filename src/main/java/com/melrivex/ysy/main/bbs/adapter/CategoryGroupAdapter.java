/*
 * Lists category groups, one row per group, with the group's name above a NoScrollGridView whose
 * cells are rendered by CategoryItemAdapter. Each row keeps its child views in a
 * CategoryGroupHolder stored as the view's tag. Because of this, findViewById runs only when a row
 * is first inflated, and reused rows read the holder back.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 分类显示
 * 
 */
public class CategoryGroupAdapter extends BaseAdapter {

	private ArrayList<BBSConfigItemGroup> groups = null;

	public CategoryGroupAdapter(ArrayList<BBSConfigItemGroup> list) {
		groups = list;
	}

	public BBSConfigItemGroup getGroup(int i) {
		return groups.get(i);
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BBSConfigItemGroup group = groups.get(position);
		CategoryGroupHolder holder = null;
		if (convertView == null) {
			holder = new CategoryGroupHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.thread_cat_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.cat_title);
			holder.content = (NoScrollGridView) convertView
					.findViewById(R.id.cat_content);
			// The tag lets the reuse branch below get the holder without looking up the views
			// again.
			convertView.setTag(holder);
		} else
			holder = (CategoryGroupHolder) convertView.getTag();
		holder.title.setText(group.getName());
		// A fresh adapter is set on every bind because a recycled row may still show the items of
		// a different group.
		CategoryItemAdapter adapter = new CategoryItemAdapter(group.getItems());
		holder.content.setAdapter(adapter);
		return convertView;
	}

}
