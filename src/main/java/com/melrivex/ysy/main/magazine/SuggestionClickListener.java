/*
 * Starts a search with the title of the tapped suggestion.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
        // Passes true, as other taps do. There is no blank check here, unlike the hot keyword
        // listener.
        activity.performSearch(activity.keywordAdapter.getResult(postion).getTitle(), true);
    }
}
