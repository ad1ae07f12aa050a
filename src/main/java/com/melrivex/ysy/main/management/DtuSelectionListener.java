/*
 * Callback for code that reacts when the set of selected DTU items changes, receiving the whole
 * set.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.IDtuDeviceItem;

import java.util.HashSet;

/**
 * Selected DTU list event listener.
 */
public interface DtuSelectionListener {

    public void onSelectionChanged(HashSet<IDtuDeviceItem> selectedItems);

}
