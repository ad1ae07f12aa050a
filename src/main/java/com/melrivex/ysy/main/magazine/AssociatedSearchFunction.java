/*
 * RxJava mapping step that turns a search query string into article suggestions fetched from the
 * journal API.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.bean.AssociatedSearchResult;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

class AssociatedSearchFunction implements io.reactivex.functions.Function {
    final SearchActivity activity;

    AssociatedSearchFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        // The stream item is cast to String, so a non-String item throws ClassCastException.
        return searchAssociated((String) o);
    }

    public ArrayList<AssociatedSearchResult> searchAssociated(String query) {
        ArrayList<AssociatedSearchResult> associatedSearchResultArrayList = new ArrayList<>();

        // Blank or null queries skip the API call and return the empty list created above. An
        // empty query emitted by SearchQueryNormalizer therefore costs no request.
        if (!StringUtil.isBlankOrNull(query))
            associatedSearchResultArrayList = JournalApi.searchArticles(query);

        return associatedSearchResultArrayList;
    }
}
