/*
 * The search screen's back button closes the search activity through
 * ActivityLauncher.finishWithAnim.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
