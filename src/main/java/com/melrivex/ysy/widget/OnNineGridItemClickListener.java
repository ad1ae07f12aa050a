package com.melrivex.ysy.widget;

import android.view.View;

/**
 * Receives clicks on NineGridlayout cells together with the cell index.
 */
public interface OnNineGridItemClickListener 
{
	/**
	 * Called when the nine grid image is clicked
	 * @param view the clicked view
	 * @param index the current position
	 */
	public void onItemClick(View view, int index);
}
