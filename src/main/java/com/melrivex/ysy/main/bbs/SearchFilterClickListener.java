package com.melrivex.ysy.main.bbs;

import android.view.View;

/**
 * Opens or closes the search filter panel through the activity's toggleFilter.
 */
class SearchFilterClickListener implements View.OnClickListener {

    final BBSSearchResultActivity activity;

    SearchFilterClickListener(BBSSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFilter();
    }
}
