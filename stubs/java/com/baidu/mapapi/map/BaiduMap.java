// Stand-in for the Baidu Map SDK's BaiduMap (SDK not served by any registry): keeps the map status,
// location layer settings and overlays it is given. A status change (set, animated or dragged by
// the user on the MapView, applied at once) is reported to the OnMapStatusChangeListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    /** Reason passed to onMapStatusChangeStart when the user moves the map. */
    private static final int REASON_GESTURE = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapStatusChangeListener statusChangeListener;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    /** The old SDK's spelling of setMyLocationConfiguration. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /**
     * The user dragged the map by (dx, dy) pixels: the centre moves the other way, at the scale of
     * a 256-pixel-tile map at the current zoom. Nothing moves while the map has no centre yet.
     */
    void dragBy(float dx, float dy) {
        if (mapStatus.target == null) {
            return;
        }
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, mapStatus.zoom));
        LatLng from = mapStatus.target;
        LatLng to = new LatLng(from.latitude + dy * degreesPerPixel * Math.cos(Math.toRadians(from.latitude)),
                from.longitude - dx * degreesPerPixel);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus, REASON_GESTURE);
        }
        mapStatus = new MapStatus(to, mapStatus.zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(mapStatus);
            statusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    private void applyStatus(MapStatusUpdate update) {
        MapStatus status = update.status != null ? update.status : new MapStatus(update.target, mapStatus.zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = status;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }
}
