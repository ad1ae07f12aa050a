/*
 * Forwards a click on a list row's view to the device item itself, which decides what the click
 * does.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

import com.melrivex.ysy.bean.IDtuDeviceItem;

/**
 * Click listener class for each adapter item.
 */
class DtuDeviceItemClickListener implements View.OnClickListener {

    final DtuDeviceListAdapter adapter;
    final IDtuDeviceItem item;

    DtuDeviceItemClickListener(DtuDeviceListAdapter adapter, IDtuDeviceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.onViewClick(v);
    }

}
