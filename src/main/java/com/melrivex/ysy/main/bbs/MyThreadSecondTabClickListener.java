package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.R;

/**
 * Switches BBSMyThreadActivity from the first tab to the second. It hides mainFragment, shows
 * followedFragment, records tab 1 and highlights the followed-thread button.
 */
class MyThreadSecondTabClickListener implements View.OnClickListener {

    final BBSMyThreadActivity activity;

    MyThreadSecondTabClickListener(BBSMyThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Acts only when tab 0 is showing, so a tap on the current tab commits no transaction.
        if (activity.currentTab == 0) {
            activity.fragmentManager.beginTransaction().hide(activity.mainFragment).show(activity.followedFragment).commit();
            activity.currentTab = 1;
            activity.followedThreadButton.setBackgroundResource(R.color.lightblue);
            activity.mainThreadButton.setBackgroundResource(R.color.transparent);
        }
    }
}
