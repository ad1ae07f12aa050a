/*
 * Writes a tile's checkbox state into its DeviceInfo and reports the tile to the group's callback.
 */
package com.melrivex.ysy.ezviz;

import android.widget.CompoundButton;

import com.melrivex.ysy.bean.DeviceInfo;

class SelectListener implements CompoundButton.OnCheckedChangeListener {

    final PlayerGroup group;
    final DeviceInfo device;
    final int index;

    SelectListener(PlayerGroup group, DeviceInfo device, int index) {
        this.group = group;
        this.device = device;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        device.setSelected(isChecked);
        if (group.listener != null) {
            // index is the tile's position within its page, 0 to 3, not its position in the full
            // device list.
            group.listener.onPlayerChecked(index);
        }
    }
}
