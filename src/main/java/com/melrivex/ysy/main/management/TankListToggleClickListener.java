/*
 * Toggles the list screen's action menu on each click: it hides the menu when it is showing and
 * shows it otherwise, so repeated clicks alternate.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

class TankListToggleClickListener implements View.OnClickListener {
   final ConfiguredTankListActivity activity;

   TankListToggleClickListener(ConfiguredTankListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (this.activity.actionMenu.isShowing()) {
         this.activity.actionMenu.hide();
      } else {
         this.activity.actionMenu.show();
      }
   }
}
