/*
 * Opens the alert settings dialog for the devices currently selected in the list, or shows a
 * message when none are selected. This caller therefore never opens the dialog with an empty
 * selection, which joinIds relies on.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.util.DialogUtil;

import java.util.HashSet;

class ShowSettingsClickListener implements View.OnClickListener {
   final DtuDataActivity activity;

   ShowSettingsClickListener(DtuDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      HashSet<IDtuDeviceItem> selectedItems = this.activity.adapter.getSelectedItems();
      if (selectedItems.size() > 0) {
         this.activity.settingsDialog.show(selectedItems);
      } else {
         DialogUtil.showMessageRes(this.activity, R.string.remote_control_no_dtu_selected);
      }
   }
}
