/*
 * Debounced confirm-button handler that opens the fragment's action menu when at least one device
 * is selected, and otherwise shows a no-device-selected message dialog.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DebouncedClickListener;
import com.melrivex.ysy.util.DialogUtil;

class ConfirmClickListener extends DebouncedClickListener {

    final BaseRemoteControlFragment fragment;

    ConfirmClickListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onSafeClick(View view) {
        // With nothing selected the menu stays closed, so this path never reaches the menu actions
        // with zero devices.
        if (fragment.adapter.getSelectedItems().size() > 0) {
            fragment.actionMenu.showPopup();
        } else {
            DialogUtil.showMessageRes(fragment.getActivity(), R.string.remote_control_no_dtu_selected);
        }
    }
}
