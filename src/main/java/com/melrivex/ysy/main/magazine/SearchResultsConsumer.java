package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.bean.AssociatedSearchResult;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

class SearchResultsConsumer implements io.reactivex.b.e<ArrayList<AssociatedSearchResult>> {
    final SearchActivity activity;

    SearchResultsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ArrayList<AssociatedSearchResult> results) {
        if (!StringListUtils.isListEmpty(results))
            activity.keywordAdapter.addItems(results);
    }
}
