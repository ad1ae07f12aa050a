/*
 * Opens the add-item dialog of AddEditConsumableRecordActivity after resetting its fields, or
 * shows a message instead when typeList is empty.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class AddOriginClickListener implements View.OnClickListener {

	final AddEditConsumableRecordActivity activity;

	AddOriginClickListener(AddEditConsumableRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringListUtils.isListEmpty(activity.typeList)) {
			DialogUtil.showMessageRes(activity, R.string.apts_no_orgin_data);
		} else {
			// setSelection(0) does not fire the spinner listener when entry 0 is already selected,
			// so updateStockInfo is called directly here.
			activity.dialogTypeSpinner.setSelection(0);
			activity.updateStockInfo(activity.dialogTypeSpinner, activity.dialogRemainingEdit,
					activity.dialogAmountUnitView);
			activity.dialogAmountEdit.setText("");
			activity.itemList.requestFocus();
			activity.addItemDialog.show();
		}
	}
}
