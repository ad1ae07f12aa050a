package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.R;

/**
 * Switches BBSMyThreadActivity from the second tab to the first. It hides followedFragment, shows
 * mainFragment, records tab 0 and highlights the main-thread button.
 */
class MyThreadFirstTabClickListener implements View.OnClickListener {

    final BBSMyThreadActivity activity;

    MyThreadFirstTabClickListener(BBSMyThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Acts only when tab 1 is showing, so a tap on the current tab commits no transaction.
        if (activity.currentTab == 1) {
            activity.fragmentManager.beginTransaction().hide(activity.followedFragment).show(activity.mainFragment).commit();
            activity.currentTab = 0;
            activity.mainThreadButton.setBackgroundResource(R.color.lightblue);
            activity.followedThreadButton.setBackgroundResource(R.color.transparent);
        }
    }
}
