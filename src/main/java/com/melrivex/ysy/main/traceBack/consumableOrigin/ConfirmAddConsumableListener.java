/*
 * Handles the dialog's confirm button. When the activity's dialog validation passes, it builds a
 * ConsumableToInsertEntity from the name field, type spinner, amount field and unit spinner. It
 * then appends the entity to the activity's adapter, resets the inputs and scrolls to the bottom.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.util.DialogUtil;

class ConfirmAddConsumableListener implements DialogInterface.OnClickListener
{
	final AddEditConsumableOriginRecordActivity activity;

	ConfirmAddConsumableListener(AddEditConsumableOriginRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (!activity.validateDialog())
		{
			// The validation result decides the flag passed to DialogUtil.setDialogShowing: false
			// on failure and true on success.
			DialogUtil.setDialogShowing(dialog, false);
		} else
		{
			DialogUtil.setDialogShowing(dialog, true);

			// From each spinner item, the first tag is stored as the ID and the item's text as the
			// display name. Parsing the amount throws NumberFormatException on non-numeric text,
			// so it relies on the validation step above.
			ConsumableToInsertEntity toInsert = new ConsumableToInsertEntity();

			// 饲料名称
			toInsert.setInputsTID(activity.dialogNameEdit.getText().toString());
			// 饲料类别ID
			String feedCatigryID = ((SpinnerItem) activity.dialogTypeSpinner.getSelectedItem()).getTags()[0];
			toInsert.setFeedCatigryID(feedCatigryID);
			// 饲料类别Name
			String feedCatigryName = ((SpinnerItem) activity.dialogTypeSpinner.getSelectedItem()).getText();
			toInsert.setFeedCatigryName(feedCatigryName);

			// 重量
			toInsert.setWeight(Double.parseDouble(activity.dialogAmountEdit.getText().toString()));

			// 重量单位ID
			String weightUnitID = ((SpinnerItem) activity.dialogUnitSpinner.getSelectedItem()).getTags()[0];
			// 重量单位Name
			String weightUnitName = ((SpinnerItem) activity.dialogUnitSpinner.getSelectedItem()).getText();

			toInsert.setUnitID(weightUnitID);
			toInsert.setWeightUnitName(weightUnitName);

			// 添加到List
			activity.itemsAdapter.addItem(toInsert);
			// 恢复原始数据
			activity.dialogTypeSpinner.setSelection(0);
			// Type and unit go back to their first entries and the amount is cleared for the next
			// entry, while the name field is left as it is. Scrolling is then posted to the scroll
			// view so it runs later on the UI thread, after the new row is added.
			activity.dialogAmountEdit.setText("");
			activity.dialogUnitSpinner.setSelection(0);
			
			// 滚动到底部
			activity.scrollView.post(new ScrollToBottomRunnable(this));
		}

	}

}
