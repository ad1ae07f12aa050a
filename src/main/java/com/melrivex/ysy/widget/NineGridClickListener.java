/*
 * Click handler bound to one grid cell; it passes the clicked view and its fixed position to the
 * NineGridlayout item listener, if one is set.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class NineGridClickListener implements View.OnClickListener 
{
	final NineGridlayout gridLayout;
	final int position;
	
	NineGridClickListener(NineGridlayout gridLayout, int position)
	{
		this.gridLayout = gridLayout;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		if (gridLayout.itemClickListener != null)
		{
			gridLayout.itemClickListener.onItemClick(v, position);
		}
	}
	
}
