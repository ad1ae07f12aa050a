// Stand-in for the Baidu Map SDK's BitmapDescriptor (SDK not served by any registry): names the
// drawable resource of a marker icon.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
