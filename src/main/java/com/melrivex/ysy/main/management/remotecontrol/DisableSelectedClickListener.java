/*
 * Action-menu handler that closes the menu, then calls sendToDtus with false and the adapter's
 * currently selected set.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

class DisableSelectedClickListener implements View.OnClickListener {
    final BaseRemoteControlFragment fragment;

    DisableSelectedClickListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionMenu.hidePopup();
        fragment.sendToDtus(false, fragment.adapter.getSelectedItems());
    }
}
