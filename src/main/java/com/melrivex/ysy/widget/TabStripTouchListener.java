/*
 * Gesture callback for the tab at a fixed position. A single tap selects that page in the pager,
 * honouring the strip's smoothScroll setting, scrolls the strip to the tab and notifies the tab
 * click listener; a double tap only notifies the listener.
 */
package com.melrivex.ysy.widget;

import android.view.MotionEvent;

class TabStripTouchListener implements GestureCallback 
{
	final PagerSlidingTabStrip pagerSlidingTabStrip;
	final int position;
	
	TabStripTouchListener(PagerSlidingTabStrip strip, int position)
	{
		this.pagerSlidingTabStrip = strip;
		this.position = position;
	}
	
	@Override
    public void onSingleTap(MotionEvent e) 
    {  
		pagerSlidingTabStrip.dragging = false;
        pagerSlidingTabStrip.pager.setCurrentItem(position,
        		pagerSlidingTabStrip.smoothScroll);
        // currentPosition is updated directly so the strip reflects the tapped tab before the
        // pager reports its change.
        pagerSlidingTabStrip.currentPosition = position;
        pagerSlidingTabStrip.scrollToChild(position, 0);
        
        if (pagerSlidingTabStrip.tabClickListener != null)
        {
            pagerSlidingTabStrip.tabClickListener.onTabClick(position);    

        }  
    }

	@Override
	public void onDoubleTap(MotionEvent e)
	{
		if (pagerSlidingTabStrip.tabClickListener != null)        
		{            
			pagerSlidingTabStrip.tabClickListener.onTabDoubleClick(position);   
		
		}  
	}

}
