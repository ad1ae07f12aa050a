/*
 * Network callback for one news article: a success hands the response's data object to
 * NewsReaderActivity.showNews, and errors are ignored.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class ArticleResponseListener implements JsonResponseCallback {

    final NewsReaderActivity activity;

    ArticleResponseListener(NewsReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optJSONObject yields null when data is absent, and showNews returns at once on null.
        activity.showNews(response.optJSONObject("data"));
    }

    @Override
    public void onError(String error) {
    }
}
