package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Back-button handler that closes BBSSearchResultActivity through ActivityLauncher.finishWithAnim.
 */
class SearchResultBackClickListener implements View.OnClickListener {

    final BBSSearchResultActivity activity;

    SearchResultBackClickListener(BBSSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
