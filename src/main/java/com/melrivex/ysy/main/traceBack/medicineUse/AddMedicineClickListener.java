/*
 * Handles the form-level submit for a record that holds a list of added medicine items. It runs
 * the activity's form validation first, then copies the adapter's current items into the activity
 * and submits only when that list is non-empty.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class AddMedicineClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      AddMedicineClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.validateForm()) {
            // 表单控件数据合法。
            activity.entityList = activity.itemAdapter.getItems();
            if (StringListUtils.isListEmpty(activity.entityList)) {
                DialogUtil.showMessageRes(activity, R.string.medicine_no_item);
            } else {
                activity.submit(); // 提交所填写的投入品投料记录数据。
            }
        }
    }
}
