/*
 * Click handler that returns the activity's selected devices to its caller as a list of DTU IDs
 * under the extra "selectedList", then finishes with RESULT_OK.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;

import java.util.ArrayList;

class ConfirmSelectionClickListener implements View.OnClickListener {

    final RemoteControlActivity activity;

    ConfirmSelectionClickListener(RemoteControlActivity remoteControlActivity) {
        activity = remoteControlActivity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        ArrayList<String> list = new ArrayList<>();
        for (IDtuDeviceItem deviceItem : activity.selectedItems) {
            // Items of other IDtuDeviceItem types are skipped, so the list can be shorter than
            // selectedItems. An empty selection still returns RESULT_OK with an empty list.
            if (deviceItem instanceof RemoteControlDeviceItem) {
                list.add(((RemoteControlDeviceItem) deviceItem).getEntity().getDtuID());
            }
        }
        data.putStringArrayListExtra("selectedList", list);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
