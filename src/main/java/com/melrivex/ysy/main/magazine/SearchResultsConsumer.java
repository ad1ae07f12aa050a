/*
 * Receives suggestion lists from the search stream and passes non-empty ones to the suggestion
 * adapter.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.bean.AssociatedSearchResult;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

class SearchResultsConsumer implements io.reactivex.functions.Consumer<ArrayList<AssociatedSearchResult>> {
    final SearchActivity activity;

    SearchResultsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<AssociatedSearchResult> results) {
        // An empty list, such as the one produced for a blank query, leaves the previous
        // suggestions in the adapter.
        if (!StringListUtils.isListEmpty(results))
            activity.keywordAdapter.setResults(results);
    }
}
