/*
 * Renders one group's filter items as text cells. Each cell is styled selected or unselected by
 * looking up the item's code in the selection map that FilterGroupAdapter shares. The map and the
 * outer listener are package-visible fields, which lets FilterItemClickListener read and change
 * them on each tap.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.CategoryItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 类别的显示
 * 
 */
public class FilterItemAdapter extends BaseAdapter {

	/**
	 * 过滤条件
	 */
	private ArrayList<CategoryItem> items = null;
	/**
	 * 选定的条件
	 */
	LinkedHashMap<String, SelectedFilter> selectedTags = null;
	
	/**
	 * May be null; the click listener checks for null before calling it.
	 */
	View.OnClickListener listener ;	

	public FilterItemAdapter(ArrayList<CategoryItem> items,
			LinkedHashMap<String, SelectedFilter> selectedTags,View.OnClickListener listener) {
		this.items = items;
		this.selectedTags = selectedTags;
		this.listener =listener;
	}

	/**
	 * 定义点击后的样式
	 * 
	 * @param tv
	 * @param isSelected
	 */
	final void setSelectedStyle(TextView tv, boolean isSelected) {
		// A selected cell gets the blue solid background with white text. An unselected cell gets
		// the light gray bordered background with #2B2B2B text.
		if (isSelected) {
			tv.setBackgroundResource(R.drawable.background_cornered_blue_solid);
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setBackgroundResource(R.drawable.background_lightgray_full_border);
			tv.setTextColor(Color.parseColor("#2B2B2B"));
		}

	}

	public CategoryItem getCategoryItem(int i) {
		return items.get(i);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategoryItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CategoryItem item = items.get(position);
		View itemView;
		if (convertView == null) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.filter_grid_item, null, false);
			// New views start unselected; the style below then follows the selection map.
			itemView.setBackgroundResource(R.drawable.background_lightgray_full_border);
		} else
			itemView = convertView;
		// A new listener is set on each bind so a recycled view acts for the item it shows now.
		itemView.setOnClickListener(new FilterItemClickListener(this, item));
		((TextView) itemView).setText(item.getName());
		// A selected item keeps its style, and its entry gets this view for later restyling.
		SelectedFilter selected = selectedTags.get(item.getCode());
		// Without this, the stored TextView could be a view since recycled for another item.
		// Deselecting through the map would then restyle the wrong cell.
		if (selected != null)
			selectedTags.put(item.getCode(), new SelectedFilter(selected.getTags(), (TextView) itemView));
		setSelectedStyle((TextView) itemView, selected != null);

		return itemView;
	}

}
