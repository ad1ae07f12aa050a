/*
 * Click handler for a page indicator icon: it reads the target page from the icon's tag,
 * smooth-scrolls the indicator's pager to it, then notifies the index listener.
 */
package com.melrivex.ysy.widget;

import android.view.View;
import android.widget.ImageView;

import com.melrivex.ysy.util.ParseUtils;

class PageIndicatorClickListener implements View.OnClickListener 
{
	final PageIndicator indicator;
	final ImageView iconView;
	
	PageIndicatorClickListener(PageIndicator indicator, ImageView icon)
	{
		this.indicator = indicator;
		this.iconView = icon;
	}
	
	@Override
	public void onClick(View v)
	{
		// The tag must hold the page number as text; a tag of "2" moves to page 2.
		int index = ParseUtils.parseInt(iconView.getTag().toString());
		indicator.pager.setCurrentItem(index, true);
		
		if (indicator.listener != null)
		{
			indicator.listener.onIndexChanged(indicator.currentIndex);
		}
	}
}
