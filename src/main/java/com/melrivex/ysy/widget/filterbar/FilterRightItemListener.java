/*
 * Passes adapter clicks to FilterRightColumn: with a listener set it records the clicked key and
 * reports it with its mapped value.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;

class FilterRightItemListener implements OnFilterItemClickListener {
	final FilterRightColumn owner;

	FilterRightItemListener(FilterRightColumn column)
	{
		this.owner = column;
	}

	@Override
	public void onItemClick(View v, String text)
	{
		if (owner.listener != null)
		{
			owner.selectedKey = text;
			owner.listener.onSelected(text, owner.items.get(text));
		}

	}

}
