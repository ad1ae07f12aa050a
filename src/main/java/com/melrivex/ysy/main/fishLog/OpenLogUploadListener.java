/*
 * Starts LogUploadActivity for the client being edited, passing the activity's customerId and
 * customerName under the keys clientID and clientName. No result is expected back, and the
 * slide-in-from-right transition follows.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

class OpenLogUploadListener implements View.OnClickListener {
	final ClientEditUploadActivity activity;

	OpenLogUploadListener(ClientEditUploadActivity clientEditUploadActivity) {
		this.activity = clientEditUploadActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, LogUploadActivity.class);
		i.putExtra("clientID", activity.customerId);
		i.putExtra("clientName", activity.customerName);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
