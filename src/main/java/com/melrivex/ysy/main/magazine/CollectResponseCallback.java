/*
 * Handles the reply to a bookmark request from BookmarkClickListener. On status 200, the integer
 * in data goes to the reader's updateLikeState. Other statuses and errors change nothing.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class CollectResponseCallback implements JsonResponseCallback {

    final BookmarkClickListener listener;

    CollectResponseCallback(BookmarkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResponse(JSONObject response) {
        // optInt yields 0 when status is missing, so such a reply is ignored.
        if (response.optInt("status") == 200) {
            listener.activity.updateLikeState(response.optInt("data"));
        }
    }
}
