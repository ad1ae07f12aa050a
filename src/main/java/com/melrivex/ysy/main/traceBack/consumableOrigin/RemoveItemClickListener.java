/*
 * Removes one row from AddedConsumableAdapter when its delete button is clicked. The row's
 * position is captured when the row is bound.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener
{
	final AddedConsumableAdapter adapter;
	final int position;
	int currentPosition;
	
	RemoveItemClickListener(AddedConsumableAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
		currentPosition = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.removeItem(currentPosition);
		// removeItem does not notify the list by itself, so this call is what redraws the rows.
		adapter.notifyDataSetChanged();
	}
	
}
