/*
 * Passes adapter clicks to FilterSingleColumn: when a listener is set it records the clicked key
 * and reports it with its mapped value; otherwise selectedKey stays unchanged.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;

class FilterItemSelectListener implements OnFilterItemClickListener
{
	final FilterSingleColumn owner;
	
	FilterItemSelectListener(FilterSingleColumn column)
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
