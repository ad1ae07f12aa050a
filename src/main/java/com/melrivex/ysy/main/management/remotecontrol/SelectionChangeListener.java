/*
 * Keeps the fragment's select-all checkbox in step with the adapter's selection by comparing the
 * size of the selected set to the device count.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.main.management.DtuSelectionListener;

import java.util.HashSet;

class SelectionChangeListener implements DtuSelectionListener {
    final BaseRemoteControlFragment fragment;

    SelectionChangeListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onSelectionChanged(HashSet<IDtuDeviceItem> selected) {
        // Only sizes are compared: 3 of 3 selected checks the box, and an empty device list with
        // nothing selected checks it too.
        fragment.selectAllCheckBox.setChecked(selected.size() == fragment.devices.size());
    }
}
