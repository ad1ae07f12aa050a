/*
 * Confirm button of the alert settings dialog. It dismisses the dialog, turns the inputs into one
 * DTUDeviceConfigEntity for all selected devices, and sends it with the dialog's callback.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.content.DialogInterface;

import com.melrivex.ysy.bean.DTUDeviceConfigEntity;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.util.StringUtil;

class SaveSettingsClickListener implements android.content.DialogInterface.OnClickListener {
   final DtuAlertSettingsDialog dialog;

   SaveSettingsClickListener(DtuAlertSettingsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Here dialog is the framework's DialogInterface, while this.dialog is the builder that
      // holds the inputs and selection.
      dialog.dismiss();
      DTUDeviceConfigEntity config = new DTUDeviceConfigEntity();
      // One config is sent for the whole selection, and its id is the comma-joined device ids.
      config.setId(this.dialog.joinIds(this.dialog.selectedItems));
      String floor = this.dialog.ryFloorEdit.getText().toString();
      String top = this.dialog.ryTopEdit.getText().toString();
      // A range is written as "floor-top" only if both ends are filled, so 6 and 9 give "6-9"; if
      // either end is blank, an empty string is sent for that range.
      if (!StringUtil.isBlankOrNull(floor) && !StringUtil.isBlankOrNull(top)) {
         config.setRY_Safty_Zone(floor + "-" + top);
      } else {
         config.setRY_Safty_Zone("");
      }

      floor = this.dialog.phFloorEdit.getText().toString();
      top = this.dialog.phTopEdit.getText().toString();
      if (!StringUtil.isBlankOrNull(floor) && !StringUtil.isBlankOrNull(top)) {
         config.setPH_Safty_Zone(floor + "-" + top);
      } else {
         config.setPH_Safty_Zone("");
      }

      floor = this.dialog.tmpFloorEdit.getText().toString();
      top = this.dialog.tmpTopEdit.getText().toString();
      if (!StringUtil.isBlankOrNull(floor) && !StringUtil.isBlankOrNull(top)) {
         config.setTP_Safty_Zone(floor + "-" + top);
      } else {
         config.setTP_Safty_Zone("");
      }

      // Sends "1" when the switch is on and "0" otherwise; fillFromConfig reads "1" back as on.
      config.setWarningSetting(this.dialog.warningSwitch.isChecked() ? "1" : "0");
      DeviceApi.setDtuConfig(config, this.dialog.callback);
   }
}
