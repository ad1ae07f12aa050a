/*
 * Cancel button of the alert settings dialog. It dismisses the dialog that the framework passes
 * in, whose parameter shadows the builder field, and sends nothing.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
   final DtuAlertSettingsDialog dialog;

   CancelClickListener(DtuAlertSettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
