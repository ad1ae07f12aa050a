/*
 * Opens the timer screen for the selected devices once the action menu has closed, starting it for
 * result with request code 2 from the fragment's activity. With exactly one device selected, that
 * device's timer settings list and current timer state go along as the extras "timers" and
 * "curState". With any other selection size, no extras are added.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashSet;

class OpenTimerClickListener implements View.OnClickListener {
    final BaseRemoteControlFragment fragment;

    OpenTimerClickListener(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionMenu.hidePopup();
        Intent intent = new Intent(fragment.getContext(), RemoteControlTimerActivity.class);

        // 根据当前选中的设备传递ArrayList<String>
        HashSet<IDtuDeviceItem> selectedItems = fragment.adapter.getSelectedItems();
        // 判断是否单选
        boolean isSingle = selectedItems.size() == 1;
        // 单选传递已选定时器列表
        if (isSingle) {
            RemoteControlDeviceItem item = (RemoteControlDeviceItem) selectedItems.iterator().next();
            PCBSettingsEntity entity = item.getEntity();
            // The cast needs getSetting() to return an ArrayList at runtime; any other List type
            // fails here with ClassCastException.
            intent.putStringArrayListExtra("timers", (ArrayList<String>) entity.getTimer().getSetting());
            intent.putExtra("curState", entity.getTimer().isState());
        }
        ActivityLauncher.startIntentForResult((BaseActivity) fragment.getActivity(), intent, 2);
    }
}
