/*
 * Tag tap handler for UploadActivity. When fewer than five tags are in tagMap and the tapped
 * position is the last index of tagView.a(), it hides the keyboard and shows tagPopup.
 */
package com.melrivex.ysy.main.bbs;

import com.melrivex.ysy.util.KeyboardUtil;

class TagClickListener implements me.kaede.tagview.c {
    final UploadActivity activity;

    TagClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, me.kaede.tagview.f tag) {
        if (activity.tagMap.size() < 5 && position == activity.tagView.a().size() - 1) {
            KeyboardUtil.hideKeyboard(activity);
            activity.tagPopup.show();
        }
    }
}
