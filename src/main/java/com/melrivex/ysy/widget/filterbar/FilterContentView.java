/*
 * Hooks that ExpandTabView calls on a filter view when its popup is shown or hidden.
 */
package com.melrivex.ysy.widget.filterbar;

public interface FilterContentView
{
	public void onShow();
	public void onHide();
}
