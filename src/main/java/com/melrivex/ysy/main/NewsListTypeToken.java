/*
 * Subclasses Gson's TypeToken so the ArrayList<News> generic type survives at runtime for JSON
 * parsing.
 */
package com.melrivex.ysy.main;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.News;

import java.util.ArrayList;

class NewsListTypeToken extends TypeToken<ArrayList<News>> {

    final MainActivity activity;

    NewsListTypeToken(MainActivity holder) {
        this.activity = holder;
    }
}
