/*
 * Handles the confirm button by sending the chosen map point back to the caller as "latitude" and
 * "longitude" extras with RESULT_OK, then closes the picker with its exit animation. If the user
 * never moved the map, the current map centre is used instead.
 */
package com.melrivex.ysy.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.melrivex.ysy.util.ActivityLauncher;

class ConfirmLocationListener implements View.OnClickListener {

	final SelectLocationActivity activity;

	ConfirmLocationListener(SelectLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedPoint == null) {
			MapStatus status = activity.baiduMap.getMapStatus();
			activity.selectedPoint = status.target;
		}
		// If the map status had no target, the point stays null and the click does nothing.
		if (activity.selectedPoint != null) {
			Intent intent = new Intent();
			intent.putExtra("latitude", activity.selectedPoint.latitude);
			intent.putExtra("longitude", activity.selectedPoint.longitude);
			activity.setResult(Activity.RESULT_OK, intent);
			ActivityLauncher.finishWithAnim(activity);
		}
	}
}
