/*
 * Keeps the viewer's 1-based page label current by rewriting it from the pager's current item each
 * time a scroll enters the settling state; the other two callbacks do nothing.
 */
package com.melrivex.ysy.imageViewer;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageViewerActivity activity;

    PageChangeListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            activity.pageIndexView.setText((activity.viewPager.getCurrentItem() + 1) + "/" + activity.imageUrls.size());
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
