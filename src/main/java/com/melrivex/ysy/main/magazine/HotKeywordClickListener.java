/*
 * Starts a search with the tapped hot keyword's search text and ignores entries whose text is
 * blank or null.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.util.StringUtil;

class HotKeywordClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotKeywordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String searchKeyword = activity.topKeywordAdapter.getKeyword(i).getSearchKeyword();

        // Passes true, as history and suggestion taps do, whereas a search typed on the keyboard
        // passes false.
        if (!StringUtil.isBlankOrNull(searchKeyword))
            activity.performSearch(searchKeyword, true);
    }
}
