/*
 * LinearLayout that adds every item of a BaseAdapter as a child view instead of scrolling a list,
 * and rebuilds them through SubListObserver when the adapter reports a change.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SubListLinearLayout extends LinearLayout {

	private View recycledView;
	private BaseAdapter adapter;

	public SubListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void fillChildren() {
		// Appends without clearing; each child gets fresh params with 5 px top and bottom margins.
		for (int i = 0; i < adapter.getCount(); i++) {
			View convertView = adapter.getView(i, recycledView, null);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(0, 5, 0, 5);
			addView(convertView, params);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;

		this.adapter.registerDataSetObserver(new SubListObserver(this));

		fillChildren();
	}
}
