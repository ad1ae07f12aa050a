/*
 * Gson type token that captures ArrayList<SearchKeyword>. SearchResponseCallback uses it to parse
 * the hot keyword array.
 */
package com.melrivex.ysy.main.magazine;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.SearchKeyword;

import java.util.ArrayList;

class KeywordListTypeToken extends TypeToken<ArrayList<SearchKeyword>> {
    final SearchResponseCallback callback;

    KeywordListTypeToken(SearchResponseCallback callback) {
        this.callback = callback;
    }
}
