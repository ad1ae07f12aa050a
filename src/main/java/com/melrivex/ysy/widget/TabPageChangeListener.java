/*
 * Mirrors a ViewPager's movement onto a PagerSlidingTabStrip. During scrolls it records position
 * and fraction, scrolls the strip, redraws, tracks the drag direction and, when fading is enabled,
 * animates the current and next tabs. On selection it resets the previous tab to its normal view
 * at scale 1 and shows the new tab's selected view enlarged by zoomMax. Each callback also
 * forwards to delegatePageListener when set.
 */
package com.melrivex.ysy.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.anim.view.ViewAnimHelper;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private int lastPosition = 0;
    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        super();
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Stored before invalidate so the strip draws with the new position and fraction.
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;

        if (tabStrip.tabsContainer != null && tabStrip.tabsContainer.getChildAt(position) != null) {
            // The extra scroll is that fraction of the current tab's width: a 200 px tab at offset
            // 0.25 scrolls 50 px further.
            tabStrip.scrollToChild(position, (int) (tabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        }

        tabStrip.invalidate();

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // On the first movement from IDLE, position equals the pager's current item only when the
        // page to its right is being revealed, which sets GOING_RIGHT; otherwise the left page is
        // coming in.
        if (tabStrip.state == PagerSlidingTabStrip.State.IDLE && positionOffset > 0) {
            tabStrip.oldPage = tabStrip.pager.getCurrentItem();
            tabStrip.state = (position == tabStrip.oldPage ? PagerSlidingTabStrip.State.GOING_RIGHT : PagerSlidingTabStrip.State.GOING_LEFT);
        }

        // Flips the direction when the drag crosses back over oldPage.
        final boolean currentPositionSettled = (position == tabStrip.oldPage);
        if (tabStrip.state == PagerSlidingTabStrip.State.GOING_RIGHT && !currentPositionSettled) {
            tabStrip.state = PagerSlidingTabStrip.State.GOING_LEFT;
        } else if (tabStrip.state == PagerSlidingTabStrip.State.GOING_LEFT && currentPositionSettled) {
            tabStrip.state = PagerSlidingTabStrip.State.GOING_RIGHT;
        }

        float effectOffset = (tabStrip.isTabLayoutJudged(positionOffset)) ? 0.0f : positionOffset;
        View currentTab = tabStrip.tabsContainer.getChildAt(position);
        // getChildAt returns null past the last tab, so nextTab can be null at the end.
        View nextTab = tabStrip.tabsContainer.getChildAt(position + 1);

        if (effectOffset == 0.0f) {
            tabStrip.state = PagerSlidingTabStrip.State.IDLE;
        }

        if (!(tabStrip.fadeEnabled == true)) {
            return;
        }

        tabStrip.animateFadeScale(currentTab, nextTab, effectOffset, position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
            // When scrolling stops, the strip snaps to the selected tab and fading is turned back
            // on.
            tabStrip.fadeEnabled = true;
        }

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectedPosition = position;
        View curr = tabStrip.tabsContainer.getChildAt(lastPosition);
        // lastPosition starts at 0, so the first selection resets tab 0; each tabViews entry holds
        // a normal and a selected view swapped by alpha.
        ViewAnimHelper.setAlpha(tabStrip.tabViews.get(lastPosition).get("normal"), 1f);
        ViewAnimHelper.setAlpha(tabStrip.tabViews.get(lastPosition).get("selected"), 0f);
        // Pivots at the centre keep the scaling centred on the tab.
        ViewAnimHelper.setPivotX(curr, curr.getMeasuredWidth() * 0.5f);
        ViewAnimHelper.setPivotY(curr, curr.getMeasuredHeight() * 0.5f);
        ViewAnimHelper.setScaleX(curr, 1f);
        ViewAnimHelper.setScaleY(curr, 1f);

        ViewAnimHelper.setAlpha(tabStrip.tabViews.get(position).get("normal"), 0f);
        ViewAnimHelper.setAlpha(tabStrip.tabViews.get(position).get("selected"), 1f);

        curr = tabStrip.tabsContainer.getChildAt(position);
        ViewAnimHelper.setPivotX(curr, curr.getMeasuredWidth() * 0.5f);
        ViewAnimHelper.setPivotY(curr, curr.getMeasuredHeight() * 0.5f);
        // A zoomMax of 0.2 scales the new tab to 1.2.
        ViewAnimHelper.setScaleX(curr, 1f + tabStrip.zoomMax);
        ViewAnimHelper.setScaleY(curr, 1f + tabStrip.zoomMax);

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }

        lastPosition = tabStrip.selectedPosition;
    }
}
