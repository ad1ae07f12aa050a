/*
 * Select-all checkbox handler that passes the new checked state to the adapter's setSelectionMode.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.widget.CompoundButton;

class SelectAllCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BaseRemoteControlFragment fragment;

    SelectAllCheckedChangeListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed skips programmatic setChecked calls, such as SelectionChangeListener's sync,
        // which would otherwise feed back into the adapter.
        if (compoundButton.isPressed()) {
            fragment.adapter.setSelectionMode(isChecked);
        }
    }
}
