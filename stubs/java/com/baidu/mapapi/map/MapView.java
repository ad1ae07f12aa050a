// Stand-in for the Baidu Map SDK's MapView (SDK not served by any registry): no map tiles are drawn;
// the view only keeps the BaiduMap that stores what the app sets on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to release: there is no map engine. */
    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
