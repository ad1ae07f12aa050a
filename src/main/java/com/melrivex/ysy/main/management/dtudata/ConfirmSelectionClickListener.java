/*
 * In select mode, returns the chosen devices to the calling screen and closes this one. Ids of the
 * selected items go into "selectedList", the same key the activity reads its preselection from.
 * The result code is -1, which is Activity.RESULT_OK.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.IDtuDeviceItem;

import java.util.ArrayList;
import java.util.Iterator;

class ConfirmSelectionClickListener implements View.OnClickListener {
   final DtuDataActivity activity;

   ConfirmSelectionClickListener(DtuDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent data = new Intent();
      ArrayList<String> selectedList = new ArrayList();
      Iterator iterator = this.activity.adapter.getSelectedItems().iterator();

      while(iterator.hasNext()) {
         IDtuDeviceItem selectedItem = (IDtuDeviceItem)iterator.next();
         // Selected items of any other IDtuDeviceItem type are skipped and not returned.
         if (selectedItem instanceof DtuDataItemWithDashboard) {
            DtuDataItemWithDashboard item = (DtuDataItemWithDashboard)selectedItem;
            selectedList.add(item.getEntity().getId());
         }
      }

      data.putStringArrayListExtra("selectedList", selectedList);
      this.activity.setResult(-1, data);
      this.activity.finish();
   }

}
