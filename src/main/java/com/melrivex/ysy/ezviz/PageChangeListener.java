/*
 * Keeps the page indicator in step with swipes on the pager.
 */
package com.melrivex.ysy.ezviz;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final EzvizView view;

    PageChangeListener(EzvizView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a swipe starts settling, the pager already reports its target page; if the adapter
        // still holds another index, the indicator moves there.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            if (view.adapter.getCurrentIndex() != view.viewPager.getCurrentItem()) {
                view.indicator.setSelectedPosition(view.viewPager.getCurrentItem());
            }
        }
    }

}
