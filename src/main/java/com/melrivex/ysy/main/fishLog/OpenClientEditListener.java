/*
 * Opens ClientEditUploadActivity for a result under request code 0 with no extras, unlike
 * ClientItemClickListener, which passes customerID, customerName and isEditMode.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class OpenClientEditListener implements View.OnClickListener {
	final ClientListActivity activity;

	OpenClientEditListener(ClientListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startClassForResult(activity, ClientEditUploadActivity.class, 0);//跳转到客户
	}
}
