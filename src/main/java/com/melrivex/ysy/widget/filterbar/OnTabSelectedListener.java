package com.melrivex.ysy.widget.filterbar;

/**
 * Told a filter tab's index when that tab is checked open.
 */
public interface OnTabSelectedListener 
{
	/**
	 * Callback 
	 * @param selectedIndex the current selected index
	 */
	public void onIndexSelected(int selectedIndex);
}
