/*
 * Captures ArrayList<Article> as a generic type so Gson can turn a JSON array into Article
 * objects. The activity field plays no part in this.
 */
package com.melrivex.ysy.main.magazine;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.Article;

import java.util.ArrayList;

class BookmarkListTypeToken extends TypeToken<ArrayList<Article>> {

    final BookmarkListActivity activity;

    BookmarkListTypeToken(BookmarkListActivity activity) {
        this.activity = activity;
    }

}
