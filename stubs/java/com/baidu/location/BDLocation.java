// Stand-in for the Baidu Location SDK's BDLocation (SDK not served by any registry): one fix, as the
// stand-in LocationClient takes it from the device's LocationManager.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
