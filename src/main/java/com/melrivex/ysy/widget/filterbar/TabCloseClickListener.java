/*
 * Click handler on each popup container that closes the ExpandTabView popup and unchecks its
 * current toggle.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;

class TabCloseClickListener implements View.OnClickListener
{
	final ExpandTabView tabView;
	
	TabCloseClickListener(ExpandTabView tabView)
	{
		this.tabView = tabView;
	}
	
	@Override
	public void onClick(View v)
	{
		tabView.dismissPopup();
	}
}
