/*
 * Builds the alert settings dialog for DTU devices: three ranges, each a floor and top value for
 * RY, PH and TP, plus a warning switch. The AlertDialog is created once in the constructor and
 * reused. show() clears the inputs, keeps the selected items, and prefills from the device config
 * only when exactly one item is selected. The fields are package-private so
 * SaveSettingsClickListener can read them on confirm to build the config it sends through
 * callback.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.suke.widget.SwitchButton;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DTUDeviceConfigEntity;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;

public class DtuAlertSettingsDialog extends AlertDialog.Builder {
   private LayoutInflater inflater;
   private AlertDialog dialog;
   /**
    * Set by show() and read on confirm; these are the devices the settings apply to.
    */
   HashSet<IDtuDeviceItem> selectedItems;
   final JsonResponseCallback callback;
   EditText ryFloorEdit;
   EditText ryTopEdit;
   EditText phFloorEdit;
   EditText phTopEdit;
   EditText tmpFloorEdit;
   EditText tmpTopEdit;
   SwitchButton warningSwitch;

   /**
    * Joins entity ids with ", " and cuts the last separator: ids a and b give "a, b, " and then
    * "a, b". It expects at least one item, each a DtuDataItemWithDashboard, and the order follows
    * HashSet iteration.
    */
   final String joinIds(HashSet<IDtuDeviceItem> items) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         IDtuDeviceItem item = (IDtuDeviceItem)iterator.next();
         builder.append(((DtuDataItemWithDashboard)item).getEntity().getId()).append(", ");
      }

      String ids = builder.substring(0, builder.lastIndexOf(", "));
      return ids;
   }

   public DtuAlertSettingsDialog(Context context, JsonResponseCallback callback) {
      super(context);
      inflater = LayoutInflater.from(context);
      this.callback = callback;
      initDialog();
   }

   private void initDialog() {
      LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_dtu_data_alert_settings, null);
      phFloorEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_ph_floor_edit_text);
      phTopEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_ph_top_edit_text);
      ryFloorEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_ry_floor_edit_text);
      ryTopEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_ry_top_edit_text);
      tmpFloorEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_tmp_floor_edit_text);
      tmpTopEdit = (EditText)layout.findViewById(R.id.dtu_data_alert_dialog_tmp_top_edit_text);
      warningSwitch = (SwitchButton)layout.findViewById(R.id.dtu_data_alert_dialog_toggle);
      this.setView(layout);
      this.setNegativeButton(R.string.cancel, new CancelClickListener(this)).setPositiveButton(R.string.confirm, new SaveSettingsClickListener(this));
      // Created once, so every show() reuses these same views.
      this.dialog = this.create();
   }

   public void clearInputs() {
      ryFloorEdit.setText("");
      ryTopEdit.setText("");
      phFloorEdit.setText("");
      phTopEdit.setText("");
      tmpFloorEdit.setText("");
      tmpTopEdit.setText("");
      // The switch is reset too, because fillFromConfig only ever turns it on.
      warningSwitch.setChecked(false);
   }

   public void fillFromConfig(DTUDeviceConfigEntity config) {
      String[] array;
      if (config != null) {
         // Only "1" checks the switch; any other value leaves it off, as clearInputs set it.
         if ("1".equals(config.getWarningSetting())) {
            this.warningSwitch.setChecked(true);
         }

         if (!StringUtil.isBlankOrNull(config.getRY_Safty_Zone())) {
            // Ranges are stored as "floor-top", and only a split into exactly two parts fills the
            // fields. For example, "6-9" gives 6 and 9, while "-1-5" splits into three parts and
            // "5-" into one, leaving both fields empty.
            array = config.getRY_Safty_Zone().split("-");
            if (array.length == 2) {
               this.ryFloorEdit.setText(array[0]);
               this.ryTopEdit.setText(array[1]);
            }
         }

         if (!StringUtil.isBlankOrNull(config.getPH_Safty_Zone())) {
            array = config.getPH_Safty_Zone().split("-");
            if (array.length == 2) {
               this.phFloorEdit.setText(array[0]);
               this.phTopEdit.setText(array[1]);
            }
         }

         if (!StringUtil.isBlankOrNull(config.getTP_Safty_Zone())) {
            array = config.getTP_Safty_Zone().split("-");
            if (array.length == 2) {
               this.tmpFloorEdit.setText(array[0]);
               this.tmpTopEdit.setText(array[1]);
            }
         }
      }

   }

   public void show(HashSet<IDtuDeviceItem> selectedItems) {
      this.clearInputs();
      this.selectedItems = selectedItems;
      // With several items selected no single config applies, so the fields stay blank.
      if (selectedItems.size() == 1) {
         DtuDataItemWithDashboard item = (DtuDataItemWithDashboard)selectedItems.iterator().next();
         this.fillFromConfig(item.getEntity().getConfig());
      }

      this.dialog.show();
   }
}
