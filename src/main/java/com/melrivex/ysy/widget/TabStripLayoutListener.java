/*
 * One-shot global layout listener for PagerSlidingTabStrip: after a layout pass it unregisters
 * itself, syncs the strip to the pager's current page, and, when fitTabsToWidth is set, recomputes
 * tab padding so the titles spread across the measured width. It then refreshes the tabs.
 */
package com.melrivex.ysy.widget;

import android.view.ViewTreeObserver;

class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
	final PagerSlidingTabStrip pagerSlidingTabStrip;
	
	TabStripLayoutListener(PagerSlidingTabStrip strip)
	{
		this.pagerSlidingTabStrip = strip;
	}

	@Override
	public void onGlobalLayout()
	{
		// Removed first so later layout passes do not repeat this work.
		pagerSlidingTabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		pagerSlidingTabStrip.currentPosition = pagerSlidingTabStrip.pager.getCurrentItem();
		pagerSlidingTabStrip.scrollToChild(pagerSlidingTabStrip.currentPosition, 0);

		if (pagerSlidingTabStrip.fitTabsToWidth)
		{
			// Sum the widths of all tab titles to spread the remaining space as padding
			for (int i = 0; i < pagerSlidingTabStrip.tabCount; i++)
			{
				String tabTitle = pagerSlidingTabStrip.pager.getAdapter().getPageTitle(i).toString();
				pagerSlidingTabStrip.tabTextPaint.setTextSize(pagerSlidingTabStrip.tabTextSize);
				// Adds to the existing totalTabTextWidth, which is not reset here.
				pagerSlidingTabStrip.totalTabTextWidth = pagerSlidingTabStrip.totalTabTextWidth
						+ (int) (pagerSlidingTabStrip.tabTextPaint.measureText(tabTitle, 0,
						tabTitle.length()));
			}

			if (pagerSlidingTabStrip.totalTabTextWidth > 0)
			{
				// Leftover width is split evenly over tabs and halved for each side; width 1080,
				// text total 480 and 4 tabs give (600 / 4) / 2 = 75 px with integer division.
				pagerSlidingTabStrip.tabPadding = (pagerSlidingTabStrip.getMeasuredWidth() - pagerSlidingTabStrip.totalTabTextWidth)
						/ pagerSlidingTabStrip.tabCount / 2;
			}
		}

		pagerSlidingTabStrip.refreshTabs();
	}

}
