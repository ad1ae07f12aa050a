/*
 * Handles the submit button. Once the activity's form validation passes, it takes the adapter's
 * current list as the entities to submit. If that list is empty, it shows a message instead of
 * submitting.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class ConsumableSubmitClickListener implements View.OnClickListener
{
	final AddEditConsumableOriginRecordActivity activity;

	ConsumableSubmitClickListener(AddEditConsumableOriginRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.validateForm())
		{
			// 获取提交的数据
			activity.entities = activity.itemsAdapter.getItems();
			if (StringListUtils.isListEmpty(activity.entities))
			{
				// 没有条目的提示
				DialogUtil.showMessageRes(activity,
						R.string.add_consumable_origin_no_item);
			} else
			{
				activity.submit();
			}
		}
	}

}
