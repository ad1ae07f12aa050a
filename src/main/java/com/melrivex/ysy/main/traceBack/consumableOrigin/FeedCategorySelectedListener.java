/*
 * When a feed type is picked in the dialog's type spinner, copies that item's display text into
 * the name field, so the name defaults to the type's name.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class FeedCategorySelectedListener implements AdapterView.OnItemSelectedListener
{
	final AddEditConsumableOriginRecordActivity activity;

	FeedCategorySelectedListener(AddEditConsumableOriginRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		// 选择了饲料，将名称设置为饲料的名字
		activity.dialogNameEdit.setText(((SpinnerItem) activity.dialogTypeSpinner.getSelectedItem()).getText());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// do nothing

	}

}
