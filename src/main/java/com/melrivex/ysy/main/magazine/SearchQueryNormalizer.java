/*
 * RxJava mapping step on search field text changes. It trims the text, sets the clear button and
 * suggestion list visibility, and emits the query to look up.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.util.StringUtil;

class SearchQueryNormalizer implements io.reactivex.functions.Function {
    final SearchActivity activity;

    SearchQueryNormalizer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object chars) {
        // The item must be a CharSequence, or the cast throws.
        return normalizeQuery((CharSequence) chars);
    }

    public String normalizeQuery(CharSequence chars) {
        String s = chars.toString().trim();

        boolean isQueryEmpty = StringUtil.isEmptyOrNull(s);

        // The clear button is visible only while the trimmed text is non-empty.
        activity.clearButton.setVisibility(isQueryEmpty ? View.INVISIBLE : View.VISIBLE);

        // When keywordSelected is set, the flag is cleared once and an empty query is emitted.
        // AssociatedSearchFunction turns that into an empty list without an API call, and the
        // suggestion list and results are left as they are.
        if (activity.keywordSelected) {
            activity.keywordSelected = false;
            s = "";
        }
        else {
            // Typing hides the search results and shows suggestions only while the text is
            // non-empty.
            activity.keywordList.setVisibility(isQueryEmpty ? View.GONE : View.VISIBLE);
            activity.hideResult();
        }

        return s;
    }
}
