/*
 * Keeps the popup's page indicator in step with its pager: when a swipe starts settling, the
 * indicator selects the pager's current item. Scroll progress and selection callbacks do nothing.
 */
package com.melrivex.ysy.main;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final SecondaryFunctionPopup popup;

	PageChangeListener(SecondaryFunctionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			popup.pageIndicator.setSelectedPosition(popup.pager.getCurrentItem());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

}
