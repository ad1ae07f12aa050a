/*
 * Runs a search again when a history entry is tapped, after first moving that entry to the top of
 * the history list.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class HistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            String keyword = activity.historyAdapter.getItemAt(position);
            if (!StringUtil.isBlankOrNull(keyword)) {
                // Removing and then inserting at 0 moves the entry to the front without
                // duplicating it. For example, history [a, b, c] with b tapped becomes [b, a, c].
                activity.historyKeywords.remove(keyword);
                activity.historyKeywords.add(0, keyword);
                activity.historyAdapter.notifyDataSetChanged();

                // The entry is URL-decoded as UTF-8 only for the search itself; the history list
                // keeps the stored form.
                keyword = URLDecoder.decode(keyword, "UTF-8");

                activity.performSearch(keyword, true);
            }
        }
        catch (UnsupportedEncodingException e) {
            // If decoding throws, no search runs, but the entry has already been moved to the
            // front.
            e.printStackTrace();
        }
    }
}
