/*
 * Lists filter groups, each row a title above a grid of FilterItemAdapter cells. One selectedTags
 * map is shared with every group's grid, so selections from all groups sit together.
 * FilterItemClickListener changes that map when a cell is tapped. getSelectedIds and
 * getSelectedNames read it back as comma-joined strings in the order entries were first inserted.
 * The optional click listener is handed on to every grid.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 过滤器组
 * 
 */
public class FilterGroupAdapter extends BaseAdapter {

	private ArrayList<BBSConfigItemGroup> groups = null;
	private View.OnClickListener listener = null;
	/**
	 * Keys are item codes. LinkedHashMap keeps insertion order, so the joined strings list
	 * selections in that order; re-putting a key already present leaves its place unchanged.
	 */
	private LinkedHashMap<String, SelectedFilter> selectedTags = new LinkedHashMap<String, SelectedFilter>();

	public FilterGroupAdapter(ArrayList<BBSConfigItemGroup> list) {
		// Passes a null listener; the item click listener checks for null before calling it.
		this(list, null);
	}

	public FilterGroupAdapter(ArrayList<BBSConfigItemGroup> list,
			View.OnClickListener listener) {
		groups = list;
		this.listener = listener;
	}

	public BBSConfigItemGroup getGroup(int i) {
		return groups.get(i);
	}

	/**
	 * Joins each selected entry's tags, then trims the result and drops the trailing comma. For
	 * example, tags "a" and "b" build "a,b,", and the method returns "a,b". An empty map returns
	 * "".
	 */
	public String getSelectedIds() {
		String result = "";
		if (!MapUtils.isMapEmpty(selectedTags)) {
			StringBuilder sb = new StringBuilder();
			Set<String> keySet = selectedTags.keySet();
			for (String key : keySet) {
				SelectedFilter value = selectedTags.get(key);
				sb.append(value.getTags());
				sb.append(",");
			}
			String temp = sb.toString().trim();
			result = temp.substring(0, temp.length() - 1);
		}
		return result;
	}

	/**
	 * Works like getSelectedIds but reads each entry's TextView text, so it reports whatever that
	 * view currently shows.
	 */
	public String getSelectedNames() {
		String result = "";
		if (!MapUtils.isMapEmpty(selectedTags)) {
			StringBuffer sb = new StringBuffer();
			Set<String> keySet = selectedTags.keySet();
			for (String key : keySet) {
				SelectedFilter value = selectedTags.get(key);
				sb.append(value.getTextView().getText());
				sb.append(",");
			}
			String temp = sb.toString().trim();
			result = temp.substring(0, temp.length() - 1);
		}
		return result;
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
		FilterGroupHolder holder = null;
		if (convertView == null) {
			holder = new FilterGroupHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.filter_item, null, false);
			holder.title = (TextView) convertView.findViewById(R.id.filter_title);
			holder.content = (NoScrollGridView) convertView.findViewById(R.id.filter_content);
			convertView.setTag(holder);
		} else
			holder = (FilterGroupHolder) convertView.getTag();
		holder.title.setText(group.getName());
		// A new item adapter is built on each bind, but it gets the same map, so selections
		// survive scrolling and rebinding.
		FilterItemAdapter filterItemAdapter = new FilterItemAdapter(group.getItems(),selectedTags,listener);
		holder.content.setAdapter(filterItemAdapter);
		return convertView;
	}

}
