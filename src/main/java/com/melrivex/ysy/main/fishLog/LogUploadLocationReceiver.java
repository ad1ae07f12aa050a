/*
 * Location callback that copies each fix into the upload activity's latitude and longitude fields
 * and shows them as "longitude , latitude" using coordFormat. It then hides the progress view
 * (GONE, 8) and shows the GPS icon (VISIBLE, 0).
 */
package com.melrivex.ysy.main.fishLog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LogUploadLocationReceiver implements BDLocationListener {
    final LogUploadActivity activity;

    LogUploadLocationReceiver(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        this.activity.latitude = location.getLatitude();
        this.activity.longitude = location.getLongitude();
        this.activity.gpsTextView.setText(this.activity.coordFormat.format(this.activity.longitude) + " , " + this.activity.coordFormat.format(this.activity.latitude));
        this.activity.gpsProgress.setVisibility(8);
        this.activity.gpsIconView.setVisibility(0);
        // The location row becomes clickable only after the first fix arrives, and each later fix
        // attaches a new listener.
        this.activity.locationLayout.setOnClickListener(new LogUploadSelectLocationClickListener(this));
    }
}
