/*
 * Mirrors a row checkbox into the adapter's selection: the item is added when checked and removed
 * when unchecked. RemoteControlDeviceItem detaches this listener while it restores the checked
 * state, so that restore does not reach here.
 */
package com.melrivex.ysy.bean;

import android.widget.CompoundButton;

import com.melrivex.ysy.main.management.DtuDeviceListAdapter;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RemoteControlDeviceItem item;
    final DtuDeviceListAdapter adapter;

    CheckChangeListener(RemoteControlDeviceItem item, DtuDeviceListAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.getSelection().select(item);
        } else {
            adapter.getSelection().deselect(item);
        }
    }
}
