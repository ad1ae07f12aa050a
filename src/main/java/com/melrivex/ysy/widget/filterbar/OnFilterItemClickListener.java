/*
 * Callback from FilterItemAdapter with the clicked row view and its item text.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;

public interface OnFilterItemClickListener
{
	public void onItemClick(View v, String item);
}
