/*
 * Receives the chosen key of a FilterSingleColumn and the map value for it.
 */
package com.melrivex.ysy.widget.filterbar;

public interface OnFilterSelectedListener
{
	public void onSelected(String key,String value);
}
