/*
 * Click handler that dismisses the OptionsPopup it holds; it is set on the popup's root view.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class OptionsPopupClickListener implements View.OnClickListener
{
	final OptionsPopup popup;
	
	OptionsPopupClickListener(OptionsPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}

}
