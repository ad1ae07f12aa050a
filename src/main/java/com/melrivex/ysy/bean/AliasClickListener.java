/*
 * Opens a text input dialog for renaming a device row, prefilled with the row's current
 * description text. The confirmed text goes to AliasConfirmCallback, which reaches the item,
 * adapter and holder through this listener's fields.
 */
package com.melrivex.ysy.bean;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;
import com.melrivex.ysy.widget.InputDialog;

class AliasClickListener implements View.OnClickListener {

    /**
     * These fields are read later by AliasConfirmCallback and AliasSaveCallback through this
     * instance.
     */
    final RemoteControlDeviceItem item;
    final DtuDeviceListAdapter adapter;
    final RemoteControlDeviceItem.ViewHolder viewHolder;

    AliasClickListener(RemoteControlDeviceItem item, DtuDeviceListAdapter adapter, RemoteControlDeviceItem.ViewHolder viewHolder) {
        this.item = item;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = new InputDialog(v.getContext(), R.string.remote_control_set_alias, new AliasConfirmCallback(this));
        dialog.showWithText(viewHolder.dtu_item_desc.getText().toString());
    }
}
