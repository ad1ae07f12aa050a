// Stand-in for the Baidu Location SDK's LocationClient (SDK not served by any registry): there is
// no Baidu location service, so the fixes come from the device's own LocationManager (GPS and
// network providers). Fixes are reported as the device gives them (WGS84); the stand-in does not
// convert them to the requested coordinate type. Listeners are called on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationListener deviceListener = new DeviceLocationListener();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Follows the enabled providers every scan span (at least 1 s) and reports the last known fix. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        long span = option != null && option.scanSpan > 1000 ? option.scanSpan : 1000;
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, span, 0, deviceListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or no such provider on this device: nothing from it.
            }
        }
        reportLastKnown();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
        try {
            locationManager.removeUpdates(deviceListener);
        } catch (SecurityException e) {
            // Nothing was registered.
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the newest known fix again; nothing when the device has none yet. */
    public void requestLocation() {
        if (started) {
            reportLastKnown();
        }
    }

    private void reportLastKnown() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider.
            }
        }
        if (newest != null) {
            final Location fix = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    report(fix);
                }
            });
        }
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private class DeviceLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
