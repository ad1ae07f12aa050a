/*
 * Opens the add-item dialog after resetting its spinner, stock display and amount input. When
 * there are no name items, it shows the apts_no_orgin_data message instead.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class ShowAddDialogClickListener implements View.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

      ShowAddDialogClickListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!StringListUtils.isListEmpty(activity.nameItems)) {
            // 重置新增投放的名称下拉框选中项。
            activity.dialogNameSpinner.setSelection(0);
            // Refreshed directly because setSelection to the position already selected does not
            // fire onItemSelected.
            activity.updateStockDisplay(activity.dialogNameSpinner, activity.dialogRemainingInput, activity.dialogAmountUnitView);
            activity.dialogAmountInput.setText("");
            // Focus is moved to the items list before the dialog appears.
            activity.itemsList.requestFocus();
            activity.itemDialog.show(); // 显示新增投放对话框
        } else {
            DialogUtil.showMessageRes(activity, R.string.apts_no_orgin_data);
        }
    }
}
