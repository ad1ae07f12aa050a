package com.melrivex.ysy.main.management.remotecontrol;

import android.support.v4.view.ViewPager;

/**
 * Rebinds the right button to the page the user switched to.
 */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final RemoteControlActivity activity;

    TabPageListener(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.bindRightButton(position);
    }
}
