/*
 * Responds to an operation button on a device banner in the tank detail screen. In edit mode it
 * opens RemoteControlActivity to pick devices, passing this type and the tank's configured device
 * ids. Otherwise it opens the activity's selection controller, but only when the tank has at least
 * one item of this type.
 */
package com.melrivex.ysy.main.management;

import android.os.Bundle;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DtuListItemBanner.DeviceOperationListener;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;

import java.util.ArrayList;

class OperationClickListener implements DeviceOperationListener {
   final ConfiguredTankDetailItemLoader loader;
   final int type;

   OperationClickListener(ConfiguredTankDetailItemLoader loader, int type) {
      this.loader = loader;
      this.type = type;
   }

   @Override
   public void onOperationClick(int operationId) {
      if (this.loader.activity.editMode) {
         Bundle args = new Bundle();
         args.putInt("type", this.type);
         args.putBoolean("isSelectMode", true);
         // Copied into an ArrayList because Bundle.putStringArrayList accepts only that type.
         ArrayList<String> selectedList = new ArrayList<>(this.loader.activity.tank
            .getConfiguration().getRemoteControlDeviceList());
         args.putStringArrayList("selectedList", selectedList);
         ActivityLauncher.startClassForResultWithExtras(this.loader.activity, RemoteControlActivity.class, args, 12);
      } else {
         int count = this.loader.activity.getItemsByPcbType(this.type).size();
         if (count > 0) {
            Bundle args = new Bundle();
            // Maps the type for the selection controller: 0 becomes 7, 1 becomes 8, and any other
            // value becomes 9; for example, type 1 passes 8.
            args.putInt("type", this.type == 0 ? 7 : this.type == 1 ? 8 : 9);
            this.loader.activity.selectionController.show(args);
         } else {
            // No items of this type are present, so a message is shown instead of the selection
            // controller.
            DialogUtil.showMessageRes(this.loader.activity, R.string.remote_control_no_dtu_selected);
         }
      }
   }
}
