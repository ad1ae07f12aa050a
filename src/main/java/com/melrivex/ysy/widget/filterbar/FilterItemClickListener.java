/*
 * Shared row click handler: it reads the row position from the clicked view's tag, selects it in
 * the adapter, then sends that row's text to the adapter's listener.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener 
{
	final FilterItemAdapter adapter;
	
	FilterItemClickListener(FilterItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		Integer tag = (Integer)v.getTag();
		adapter.selectedIndex = tag;
		adapter.selectIndex(adapter.selectedIndex);
		
		if (adapter.listener != null)
		{
			// Reads itemList directly, so the adapter must have been built from a list.
			adapter.listener.onItemClick(v, adapter.itemList.get(adapter.selectedIndex));
		}
	}

}
