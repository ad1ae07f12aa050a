/*
 * Click handler that closes the owning GenderDialog, then reports index 0 to its listener when one
 * is set.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener 
{
	final GenderDialog dialog;
	
	CancelClickListener(GenderDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();

		if (dialog.listener != null)
		{
			dialog.listener.onIndexSelected(0);
		}
	}
}
