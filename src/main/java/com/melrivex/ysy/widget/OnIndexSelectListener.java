package com.melrivex.ysy.widget;

/**
 * Receives the index the user picked; GenderDialog's buttons report 0 or 1.
 */
public interface OnIndexSelectListener 
{
	/**
	 * Called when the select index has changed.
	 * @param selectedIndex the current select index
	 */
	public void onIndexSelected(int selectedIndex);
}
