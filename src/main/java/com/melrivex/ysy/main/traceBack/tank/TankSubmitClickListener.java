package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

/**
 * 按钮点击事件监听类，先隐藏软键盘
 */
class TankSubmitClickListener implements View.OnClickListener {

	final AddEditTankActivity activity;
	
	TankSubmitClickListener(AddEditTankActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden first, before the edit and delete menu opens.
		KeyboardUtil.hideKeyboard(activity);
		activity.actionDialog.show();
	}
	
	
}
