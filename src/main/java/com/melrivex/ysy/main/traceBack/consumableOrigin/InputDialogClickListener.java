/*
 * Opens the activity's input dialog after first requesting focus on the items layout.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

class InputDialogClickListener implements View.OnClickListener
{
	final AddEditConsumableOriginRecordActivity activity;

	InputDialogClickListener(AddEditConsumableOriginRecordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.itemsLayout.requestFocus();
		activity.dialog.show();
	}

}
