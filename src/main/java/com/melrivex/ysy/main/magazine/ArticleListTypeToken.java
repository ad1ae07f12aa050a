/*
 * Gson type token that captures the generic type ArrayList<Article>. JsonUtil.fromJson uses it to
 * build typed article lists.
 */
package com.melrivex.ysy.main.magazine;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.Article;

import java.util.ArrayList;

class ArticleListTypeToken extends TypeToken<ArrayList<Article>> {
    final ArticleListFragment fragment;

    ArticleListTypeToken(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
