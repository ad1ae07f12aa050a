/*
 * Handler that holds its fragment only through a weak reference, so queued messages don't keep the
 * fragment reachable. Messages 0 and 1 both call loadDeviceStatus; other codes do nothing, and so
 * does any message that arrives after the fragment is collected.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    private WeakReference<BaseRemoteControlFragment> fragmentRef;

    public WeakHandler(BaseRemoteControlFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseRemoteControlFragment fragment = fragmentRef.get();
        if (fragment != null) {
            switch (msg.what) {
                case 0:
                case 1:
                    fragment.loadDeviceStatus();
                    break;
            }
        }
    }
}
