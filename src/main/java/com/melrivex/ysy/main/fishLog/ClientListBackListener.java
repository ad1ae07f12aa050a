/*
 * Finishes ClientListActivity through ActivityLauncher.finishWithAnim on click, without setting
 * any result.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ClientListBackListener implements View.OnClickListener {
	final ClientListActivity activity;

	ClientListBackListener(ClientListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.finishWithAnim(activity);//关闭当前页面并返回前一页
	}
}
