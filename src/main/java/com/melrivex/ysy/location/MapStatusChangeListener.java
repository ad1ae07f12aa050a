/*
 * Tracks the point the user picks by dragging the map. Each time a pan or zoom finishes, the map
 * centre becomes the activity's selectedPoint, which the confirm button returns. The other
 * callbacks are empty.
 */
package com.melrivex.ysy.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

	final SelectLocationActivity activity;

	MapStatusChangeListener(SelectLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Reads the status from the map itself rather than using the callback argument.
		status = activity.baiduMap.getMapStatus();
		activity.selectedPoint = status.target;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status, int reason) {
	}

}
