/*
 * Closes the DTU data screen. handleBack clicks this button, so the back key takes the same path.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final DtuDataActivity activity;

   BackClickListener(DtuDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
