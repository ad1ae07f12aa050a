/*
 * Handles a tap on an ExpandTabView toggle: it unchecks the previous toggle, makes this one
 * current, reads its index tag, toggles the popup, and reports the index only if the toggle ended
 * up checked.
 */
package com.melrivex.ysy.widget.filterbar;

import android.view.View;
import android.widget.ToggleButton;

class TabToggleClickListener implements View.OnClickListener 
{
	final ExpandTabView tabView;

	TabToggleClickListener(ExpandTabView tabView)
	{
		this.tabView = tabView;
	}
	
	@Override
	public void onClick(View v)
	{
		ToggleButton toggle = (ToggleButton) v;
    	
    	// Unchecking the previous toggle first keeps at most one tab checked.
    	if (tabView.currentToggle != null && tabView.currentToggle != toggle)
    	{
    		tabView.currentToggle.setChecked(false);  
    	}
    	tabView.currentToggle = toggle;
    	
        tabView.currentIndex = (Integer) tabView.currentToggle.getTag();
        
        tabView.toggle();
        
        if (tabView.tabListener != null && toggle.isChecked())
        {
        	tabView.tabListener.onIndexSelected(tabView.currentIndex);
        }
	}

}
