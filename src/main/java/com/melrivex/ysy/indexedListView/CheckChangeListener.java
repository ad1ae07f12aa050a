/*
 * Mirrors a check box's state into its item's checkedStates map, using the box's view id as the
 * row position: a checked box adds the key with true and an unchecked box removes it.
 */
package com.melrivex.ysy.indexedListView;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckableListItem item;

    CheckChangeListener(CheckableListItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = buttonView.getId();
        if (isChecked) {
            item.checkedStates.put(position, isChecked);
        } else {
            item.checkedStates.remove(Integer.valueOf(position));
        }
    }
}
