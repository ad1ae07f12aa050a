package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.bean.IDtuDeviceItem;

import java.util.HashSet;

/**
 * Gives access to the current device selection and a way to close the popup.
 */
public interface SelectionProvider {
    HashSet<IDtuDeviceItem> getSelectedDevices();
    void hidePopup();
}
