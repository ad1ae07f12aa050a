/*
 * Runs a search when the keyboard's search action is pressed while the search field holds
 * non-blank text.
 */
package com.melrivex.ysy.main.magazine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melrivex.ysy.util.StringUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean consumed = false;

        // Reads the activity's searchInput rather than the textView argument, and trims
        // surrounding spaces.
        String keyword = activity.searchInput.getText().toString().trim();
        // For blank text or any other action, the method returns false, so the event is not
        // consumed here.
        if (!StringUtil.isBlankOrNull(keyword))
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Passes false, which marks a typed search; searches started by tapping pass true.
                activity.performSearch(keyword, false);
                consumed = true;
            }

        return consumed;
    }
}
