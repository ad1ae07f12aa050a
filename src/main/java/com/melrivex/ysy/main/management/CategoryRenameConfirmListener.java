/*
 * Handles confirmation of the rename dialog. A non-blank name is sent to the server as an edit of
 * the activity's tank, and TankEditResultCallback receives the outcome together with the new name.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.widget.ConfirmCallback;

/**
 * 编辑组名字的回调
 */
class CategoryRenameConfirmListener implements ConfirmCallback {
   final CategoryNameClickListener outerListener;

   CategoryRenameConfirmListener(CategoryNameClickListener outerListener) {
      this.outerListener = outerListener;
   }

   @Override
   public void onConfirmClick(String name) {
      // Blank or null input is dropped, with no request and no loading indicator.
      if (!StringUtil.isBlankOrNull(name)) {
         // Only the tank id and the new name are filled in on this object before it is passed to
         // editTank.
         ConfiguredTank tank = new ConfiguredTank();
         tank.setTankId(this.outerListener.activity.tankId);
         tank.setTankName(name);
         this.outerListener.activity.showLoading();
         DeviceApi.editTank(tank, new TankEditResultCallback(this, name));
      }
   }

}
