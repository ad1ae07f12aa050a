/*
 * When a tag is removed from tagView, this drops its a_3 code from tagMap. If fewer than five
 * codes remain and tagView.a() lacks the activity's tagItem, that tagItem is put back.
 */
package com.melrivex.ysy.main.bbs;

class TagRemoveListener implements me.kaede.tagview.d {
    final UploadActivity activity;

    TagRemoveListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, me.kaede.tagview.f tag) {
        activity.tagMap.remove(tag.a_3);
        if (activity.tagMap.size() < 5 && !activity.tagView.a().contains(activity.tagItem)) {
            activity.tagView.a(activity.tagItem);
        }
    }
}
