/*
 * Turns a single remote-control device toggle into a command. The toggled item is wrapped in a
 * one-element set and passed with its new open state to the detail activity's
 * sendRemoteControlCommand, which works on a set of devices.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem.OnToggleListener;

import java.util.Arrays;
import java.util.HashSet;

class RemoteControlToggleListener implements OnToggleListener {
   final ConfiguredTankDetailItemLoader loader;

   RemoteControlToggleListener(ConfiguredTankDetailItemLoader loader) {
      this.loader = loader;
   }

   @Override
   public void onToggle(boolean isOpen, RemoteControlDeviceItem item) {
      this.loader
         .activity
         .sendRemoteControlCommand(isOpen, new HashSet<IDtuDeviceItem>(Arrays.asList(new IDtuDeviceItem[]{item})));
   }
}
