/*
 * Delivers the groups list in a Message to BBSGroupFragment.updateGroups. The fragment is held
 * through a WeakReference, so a pending message does not keep the fragment alive, and the message
 * is dropped once the fragment has been collected.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.bean.BBSConfigItemGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class GroupHandler extends Handler {
    private WeakReference<BBSGroupFragment> fragmentRef;

    public GroupHandler(BBSGroupFragment fragment) {
        fragmentRef = new WeakReference<BBSGroupFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef.get() != null) {
            fragmentRef.get().updateGroups((ArrayList<BBSConfigItemGroup>) msg.obj);
        }
    }
}
