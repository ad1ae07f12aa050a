/*
 * Adds a picked tag to UploadActivity, allowing at most five distinct codes. A new code is stored
 * in tagMap with its name and becomes a styled tag that is passed to tagView.a with an index one
 * below the size of tagView.a(). A repeated code, or any code once five are held, adds nothing.
 */
package com.melrivex.ysy.main.bbs;

import android.graphics.Color;

import com.melrivex.ysy.R;

import java.util.Set;

class UploadTagListener implements TagSelectListener {
    final UploadActivity activity;

    UploadTagListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(String code, String name) {
        // codes is a live view of tagMap's keys, so its size already counts a tag put below. For
        // example, a fifth pick raises it from 4 to 5, and the last-entry removal runs in the same
        // call.
        Set<String> codes = activity.tagMap.keySet();
        if (codes.size() < 5 && !codes.contains(code))
        {
            activity.tagMap.put(code, name);
            me.kaede.tagview.f t = new me.kaede.tagview.f(name);
            t.a_3 = code;
            t.c = activity.getResources().getColor(R.color.lightblack);
            t.e = Color.WHITE;
            t.f = Color.WHITE;
            t.j = 10;
            t.d = 12;
            t.l = 1;
            t.m = activity.getResources().getColor(R.color.gray);
            t.n = activity.getResources().getColor(R.color.gray);
            t.g = true;
            t.h = activity.getResources().getColor(R.color.lightblack);
            t.i = 12;
            activity.tagView.a(t, activity.tagView.a().size() - 1);
        }
        if (codes.size() == 5) { // 最多5个Tag，足够时删除“添加”标志
            activity.tagView.a(activity.tagView.a().size() - 1);
        }
    }
}
