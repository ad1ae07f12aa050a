package com.melrivex.ysy.main.bbs;

import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.main.bbs.adapter.FilterGroupAdapter;
import com.melrivex.ysy.network.ResponseCallback;

import java.util.ArrayList;

/**
 * Receives the search filter configuration. It casts the response to a list of BBSConfigItemGroup
 * and builds a FilterGroupAdapter stored on the activity. It then posts SearchAdapterUpdater to
 * the UI thread to attach it. onError does nothing.
 */
class SearchConfigCallback implements ResponseCallback {

    final BBSSearchResultActivity activity;

    SearchConfigCallback(BBSSearchResultActivity activity) {
        this.activity = activity;
    }

    public void showConfigList(ArrayList<BBSConfigItemGroup> json) {
        // The adapter is stored before the runnable is posted, because SearchAdapterUpdater reads
        // it from the activity.
        activity.adapter = new FilterGroupAdapter(json);
        activity.runOnUiThread(new SearchAdapterUpdater(this));
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResponse(Object response) {
        // The response must be an ArrayList of BBSConfigItemGroup, or the cast fails.
        showConfigList((ArrayList<BBSConfigItemGroup>) response);
    }
}
