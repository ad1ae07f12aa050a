// Stand-in for the Baidu Location SDK's BDLocation (SDK not served by any registry): one fix. The
// stand-in LocationClient never produces one.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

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
