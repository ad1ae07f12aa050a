/*
 * Opens a text dialog when the category name is clicked. The dialog is prefilled with the list
 * screen's current tankName, and confirming hands the typed text to CategoryRenameConfirmListener,
 * which reaches the activity through this listener.
 */
package com.melrivex.ysy.main.management;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.widget.InputDialog;

/**
 * 储罐列表界面组名字的点击事件
 */
class CategoryNameClickListener implements View.OnClickListener {
   final ConfiguredTankListActivity activity;

   CategoryNameClickListener(ConfiguredTankListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      InputDialog textDialog = new InputDialog(this.activity.context, R.string.integrated_control_set_cat_name, new CategoryRenameConfirmListener(this));
      textDialog.showWithText(this.activity.tankName);
   }
}
