package com.melrivex.ysy.widget;

/**
 * Called back with PageIndicator's current index after an icon is tapped.
 */
public interface OnIndexChangeListener 
{
	/**
	 * Called back when the index changes.
	 * @param index the current selected index
	 */
	public void onIndexChanged(int index);
}
