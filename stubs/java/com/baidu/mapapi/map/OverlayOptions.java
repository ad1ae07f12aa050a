// Stand-in for the Baidu Map SDK's OverlayOptions (SDK not served by any registry): what is added
// to the map with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
