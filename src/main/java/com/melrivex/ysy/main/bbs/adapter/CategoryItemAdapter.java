/*
 * Renders a group's category items as centered 12sp text cells on a white background with 10dp top
 * and bottom padding. A tap on a cell opens a search through CategoryItemClickListener.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.CategoryItem;
import com.melrivex.ysy.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 类别的显示
 * 
 */
public class CategoryItemAdapter extends BaseAdapter {

	private ArrayList<CategoryItem> items = null;
	private int padding;

	public CategoryItemAdapter(ArrayList<CategoryItem> items) {
		this.items = items;
		// The dp-to-pixel conversion runs once per adapter, and every cell it creates reuses the
		// result.
		padding = DisplayUtil.dpToPx(10.0F);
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		final CategoryItem item = items.get(position);
		TextView itemView;
		// Styling is applied only when a cell is created; a recycled TextView keeps the style it
		// already has.
		if (convertView == null) {
			itemView = new TextView(parent.getContext());
			itemView.setBackgroundResource(R.color.white);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
			itemView.setPadding(0, padding, 0, padding);
			itemView.setGravity(Gravity.CENTER);
		} else
			itemView = (TextView) convertView;
		// The listener is replaced on every bind so that a recycled cell opens the search for its
		// current item, not the item it showed before.
		itemView.setOnClickListener(new CategoryItemClickListener(this, item,
				parent));
		itemView.setText(item.getName());

		return itemView;
	}

}
