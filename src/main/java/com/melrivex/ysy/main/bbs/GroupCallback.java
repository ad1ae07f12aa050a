/*
 * Brings the category groups from BarPostApi.loadCategories back to BBSGroupFragment. It wraps the
 * list in a Message sent to the fragment's handler4, so updateGroups runs on that handler's thread
 * rather than the caller's. Errors are ignored.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Message;

import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.network.ResponseCallback;

import java.util.ArrayList;

class GroupCallback implements ResponseCallback {
    final BBSGroupFragment fragment;

    GroupCallback(BBSGroupFragment fragment) {
        this.fragment = fragment;
    }

    public void sendGroups(ArrayList<BBSConfigItemGroup> result) {
        Message msg = new Message();
        msg.obj = result;
        fragment.handler4.sendMessage(msg);
    }

    @Override
    public void onError(String msg) {}

    @Override
    public void onResponse(Object response) {
        sendGroups((ArrayList<BBSConfigItemGroup>) response);
    }
}
