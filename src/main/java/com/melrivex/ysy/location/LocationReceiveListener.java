/*
 * Receives each fix from the location client and draws it on the map's my-location layer, then
 * restores the locate button. The map only recentres on the first fix or after an explicit locate
 * request. Later periodic fixes move the blue dot but leave the map where the user panned it, so
 * the chosen point is not lost.
 */
package com.melrivex.ysy.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melrivex.ysy.R;

public class LocationReceiveListener implements BDLocationListener {

	final SelectLocationActivity activity;

	public LocationReceiveListener(SelectLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The fix's radius becomes the accuracy circle drawn around the dot.
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();

		activity.baiduMap.setMyLocationData(locData);
		LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
		activity.locateButton.setEnabled(true);
		activity.locateButton.setBackgroundResource(R.drawable.ic_locate_selector);
		// Clearing both flags makes later periodic fixes leave the map alone until the next locate
		// click.
		if (activity.firstLocate || activity.locating) {
			activity.locating = false;
			activity.firstLocate = false;
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
			activity.baiduMap.animateMapStatus(u);
		}
	}
}
