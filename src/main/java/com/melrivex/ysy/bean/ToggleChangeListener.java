/*
 * Forwards a change of a row's on/off switch, with the new state, to the owning item's
 * OnToggleListener. Nothing happens when no listener was given.
 */
package com.melrivex.ysy.bean;

import com.suke.widget.SwitchButton;

class ToggleChangeListener implements SwitchButton.OnCheckedChangeListener {

    final RemoteControlDeviceItem item;

    ToggleChangeListener(RemoteControlDeviceItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (item.listener != null) {
            item.listener.onToggle(isChecked, item);
        }
    }

}
