/*
 * Opens the magazine package's SearchActivity from the held BBSActivity, using ActivityLauncher's
 * animated start instead of a plain start.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.main.magazine.SearchActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class BBSSearchClickListener implements View.OnClickListener {
    final BBSActivity activity;

    BBSSearchClickListener(BBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startClassWithAnim(activity, SearchActivity.class);
    }
}
