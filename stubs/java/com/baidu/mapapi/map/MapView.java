// Stand-in for the Baidu Map SDK's MapView (SDK not served by any registry): no map tiles are drawn;
// the view keeps the BaiduMap that stores what the app sets on the map, and a drag across the view
// moves the map's centre, as panning a map does.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private float downX;
    private float downY;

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dx != 0 || dy != 0) {
                    map.dragBy(dx, dy);
                }
                return true;
            default:
                return true;
        }
    }
}
