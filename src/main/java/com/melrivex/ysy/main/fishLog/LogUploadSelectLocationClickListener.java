/*
 * Debounced click handler on the location row: it opens SelectLocationActivity for a result with
 * request code 3, passing the current coordinates as the extras "latitude" and "longitude".
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.location.SelectLocationActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DebouncedClickListener;

class LogUploadSelectLocationClickListener extends DebouncedClickListener {
    final LogUploadLocationReceiver locationReceiver;

    LogUploadSelectLocationClickListener(LogUploadLocationReceiver logUploadLocationReceiver) {
        this.locationReceiver = logUploadLocationReceiver;
    }

    @Override
    public void onSafeClick(View view) {
        // Location is stopped before leaving, so LogUploadLocationReceiver does not keep rewriting
        // latitude and longitude while the picker is open.
        this.locationReceiver.activity.stopLocation();
        Intent intent = new Intent(this.locationReceiver.activity, SelectLocationActivity.class);
        intent.putExtra("latitude", this.locationReceiver.activity.latitude);
        intent.putExtra("longitude", this.locationReceiver.activity.longitude);
        ActivityLauncher.startIntentForResult(this.locationReceiver.activity, intent, 3);
    }
}
