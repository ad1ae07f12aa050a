/*
 * Action-menu handler that hides the menu first, then calls sendToDtus with true and the adapter's
 * currently selected devices.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

class EnableSelectedClickListener implements View.OnClickListener {
    final BaseRemoteControlFragment fragment;

    EnableSelectedClickListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionMenu.hidePopup();
        fragment.sendToDtus(true, fragment.adapter.getSelectedItems());
    }
}
