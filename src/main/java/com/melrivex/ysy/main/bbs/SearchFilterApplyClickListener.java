package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StringUtil;

/**
 * Confirms the search filter. It toggles the filter panel and shows the selected names as the
 * label, or the default filter text when none are selected. It then reloads results with the
 * selected ids.
 */
class SearchFilterApplyClickListener implements View.OnClickListener {

    final BBSSearchResultActivity activity;

    SearchFilterApplyClickListener(BBSSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFilter();
        String temp = activity.adapter.getSelectedNames();
        if (!StringUtil.isBlankOrNull(temp)) {
            activity.filterText.setText(temp);
        } else {
            activity.filterText.setText(R.string.filter);
        }
        // The selected ids become the fragment keyword, and loadFromDb reloads only when they
        // differ from the last ones.
        activity.resultFragment.loadFromDb(activity.adapter.getSelectedIds());
    }
}
