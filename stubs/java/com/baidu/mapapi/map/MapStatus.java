// Stand-in for the Baidu Map SDK's MapStatus (SDK not served by any registry): the map's centre and
// zoom level. The centre is null until one is set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private final LatLng target;
        private float zoom;

        public Builder(MapStatus status) {
            this.target = status.target;
            this.zoom = status.zoom;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
