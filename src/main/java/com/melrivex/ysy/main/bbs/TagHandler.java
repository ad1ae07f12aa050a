/*
 * Passes a tag list from a Message to TagSelectPopup.updateTags on the handler's thread. The popup
 * is held through a raw-typed WeakReference, so pending messages do nothing once it has been
 * collected. The suppress annotations silence the warnings this raw type causes.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.bean.TagItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class TagHandler extends Handler {
    @SuppressWarnings("rawtypes")
    private WeakReference<TagSelectPopup> ownerRef;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public TagHandler(TagSelectPopup owner) {
        ownerRef = new WeakReference(owner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (ownerRef.get() != null) {
            ownerRef.get().updateTags((ArrayList<TagItem>) msg.obj);
        }
    }
}
