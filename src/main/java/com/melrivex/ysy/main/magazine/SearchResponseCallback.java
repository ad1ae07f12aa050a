/*
 * Fills the search activity's hot keyword list from a journal API response.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

class SearchResponseCallback implements JsonResponseCallback {
    final SearchActivity activity;

    SearchResponseCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        // Only status 200 is accepted. A missing status defaults to 400 and is ignored.
        if (response.optInt("status", 400) == 200) {
            org.json.JSONArray catalog = response.optJSONArray("data");
            if (catalog != null) {
                // Clearing and refilling the existing list keeps the same list object, so
                // topKeywordAdapter shows the new rows after notifyDataSetChanged.
                activity.topKeywords.clear();
                activity.topKeywords.addAll(JsonUtil.fromJson(catalog.toString(), new
                        KeywordListTypeToken(this)));

                activity.topKeywordAdapter.notifyDataSetChanged();
            }
        }
    }
}
