/*
 * Popup filter column that lists the keys of an ordered map, highlights the first key at
 * construction, and on a click reports the key and its mapped value to an
 * OnRightFilterSelectedListener through FilterRightItemListener. Its show and hide hooks do
 * nothing.
 */
package com.melrivex.ysy.widget.filterbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melrivex.ysy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilterRightColumn extends RelativeLayout implements FilterContentView {
	private ListView listView;
	/**
	 * The map's insertion order is the row order.
	 */
	LinkedHashMap<String, String> items = new LinkedHashMap<>();
	/**
	 * Updated by FilterRightItemListener on clicks made while a listener is set.
	 */
	String selectedKey = "item1";
	private FilterItemAdapter adapter;
	OnRightFilterSelectedListener listener;

	public FilterRightColumn(Context context, LinkedHashMap<String, String> items)
	{
		super(context);
		this.items = items;
		initView(context);
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.filterbar_side_col, this, true);

		setBackgroundResource(R.drawable.choosearea_bg_right);

		listView = (ListView) this.findViewById(R.id.listView);
		adapter = new FilterItemAdapter(context, new ArrayList<>(items.keySet()),
				R.drawable.choose_item_right, R.drawable.choose_side_col_item_selector);
		adapter.setTextSize(17);
		listView.setAdapter(adapter);
		adapter.setListener(new FilterRightItemListener(this));
		// Only highlights the first row; it does not call the listener, and an empty map leaves
		// nothing selected.
		adapter.selectIndex(0);
	}

	@Override
	public void onShow()
	{

	}

	public void setListener(OnRightFilterSelectedListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onHide()
	{

	}
}
