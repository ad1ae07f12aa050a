package com.melrivex.ysy.ezviz.pager;

import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.ezviz.PlayerGroup;

import java.util.List;

/**
 * One page per PlayerGroup. Only the selected page plays: selecting another page releases the
 * players of the old one and starts those of the new one.
 */
public class ChannelPagerAdapter extends PagerAdapter {

    private List<PlayerGroup> groups;

    /**
     * -1 until the first selectPage.
     */
    private int currentIndex = -1;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public ChannelPagerAdapter(List<PlayerGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = groups.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Selecting the page already selected does nothing.
     */
    public void selectPage(int index) {
        if (index == currentIndex || index < 0 || index >= groups.size()) {
            return;
        }
        if (currentIndex >= 0) {
            groups.get(currentIndex).releaseAll();
        }
        currentIndex = index;
        PlayerGroup group = groups.get(index);
        group.relayout(orientation);
        group.createControllers();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
        if (currentIndex >= 0) {
            groups.get(currentIndex).relayout(orientation);
        }
    }

    /**
     * Stops the current page's players; resumeCurrent starts them again.
     */
    public void pauseCurrent() {
        if (currentIndex >= 0) {
            groups.get(currentIndex).pauseAll();
        }
    }

    public void resumeCurrent() {
        if (currentIndex >= 0) {
            groups.get(currentIndex).playAll();
        }
    }

    /**
     * Releases the current page's players for good.
     */
    public void stopCurrent() {
        if (currentIndex >= 0) {
            groups.get(currentIndex).releaseAll();
        }
    }
}
