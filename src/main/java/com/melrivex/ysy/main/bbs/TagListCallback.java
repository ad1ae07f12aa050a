/*
 * Returns tag search results to TagSelectPopup by wrapping the list in a Message sent to the
 * popup's searchWatcher handler, which delivers it on that handler's thread. Errors are dropped.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Message;

import com.melrivex.ysy.bean.TagItem;
import com.melrivex.ysy.network.ResponseCallback;

import java.util.ArrayList;

class TagListCallback implements ResponseCallback {
    final TagSelectPopup owner;

    TagListCallback(TagSelectPopup owner) {
        this.owner = owner;
    }

    public void postTags(ArrayList<TagItem> result) {
        Message msg = new Message();
        msg.obj = result;
        owner.searchWatcher.sendMessage(msg);
    }

    @Override
    public void onError(String msg) {}

    @Override
    public void onResponse(Object response) {
        postTags((ArrayList<TagItem>) response);
    }
}
