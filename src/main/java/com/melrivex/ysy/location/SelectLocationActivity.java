/*
 * Lets the user pick a location on a Baidu map. Optional starting coordinates are read from the
 * intent, then the map and an overlay view are set up. The listener classes in this package are
 * then wired in; they read and write this activity's package-private fields directly.
 * selectedPoint holds the map centre and is read on confirm; firstLocate and locating decide
 * whether a fix recentres the map. Live location starts at once only when no starting point was
 * passed; with one, a marker is placed there instead.
 */
package com.melrivex.ysy.location;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.widget.MapOverlayView;

public class SelectLocationActivity extends BaseActivity {

	private ImageButton backButton;
	private ImageButton confirmButton;
	private MapView mapView = null;
	private LocationClient locationClient = null;
	/**
	 * Null until a map move finishes or confirm falls back to the current centre.
	 */
	LatLng selectedPoint;
	/**
	 * True until the first fix arrives, so that fix recentres the map once.
	 */
	boolean firstLocate = true;
	BaiduMap baiduMap;
	private double longitude;
	private double latitude;
	ImageButton locateButton;
	/**
	 * Set by requestLocate so that the next fix recentres the map; cleared when a fix arrives.
	 */
	boolean locating = false;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		confirmButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
		locateButton = (ImageButton) findViewById(R.id.ib_locate);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// 地图样式为普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 设置地图的默认缩放比例
		MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).zoom(16f).build();
		// Keeps every other status value of the map and only changes the zoom to 16.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
		// 配置定位图层
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
		// Normal mode with direction enabled; the null marker means no custom icon is supplied.
		baiduMap.setMyLocationConfigeration(config);
		// 在地图布局中添加覆盖视图
		MapOverlayView markerView = new MapOverlayView(this);
		// The overlay is added on top of the map inside the map's container layout.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.map_content_layout);
		layout.addView(markerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	private void initListeners() {
		backButton.setOnClickListener(new LocationBackListener(this));
		confirmButton.setOnClickListener(new ConfirmLocationListener(this));
		locateButton.setOnClickListener(new LocateClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationReceiveListener(this));
		LocationClientOption option = new LocationClientOption();
		// Fixes come in bd09ll coordinates, so they can be used on the map directly; once started,
		// they repeat every 5000 ms.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		// 打开GPS时，才会得到定位方向
		option.setNeedDeviceDirect(false);
		locationClient.setLocOption(option);
		// Both values are zero when the intent carried no coordinates, since getDouble defaults to
		// 0. Live location then starts at once; with a passed point, the client stays stopped
		// until the locate button is pressed.
		if (longitude == 0 && latitude == 0) {
			locationClient.start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_select_location, R.id.toolbar);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			longitude = bundle.getDouble("longitude", 0);
			latitude = bundle.getDouble("latitude", 0);
		}
		// initViews must run first, because initListeners uses the buttons and baiduMap it
		// assigns.
		initViews();
		initListeners();
		// Both values must be positive: for example, 39.9 and 116.4 add a marker, while 0 and
		// 116.4 do not.
		if (longitude > 0 && latitude > 0) {
			addSelectedMarker();
		}
	}
	/**
	 * Drops a marker at the passed point and animates the map to centre on it. selectedPoint is
	 * not assigned here directly.
	 */
	private void addSelectedMarker() {
		LatLng latLng = new LatLng(latitude, longitude);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
		MarkerOptions option = new MarkerOptions()
	    .position(latLng)
	    .icon(bitmapDescriptor);
		baiduMap.addOverlay(option);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(u);
	}

	/**
	 * Stops the location client before the map view is destroyed, so no fix arrives for a
	 * torn-down map.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (locationClient != null)
			locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// The MapView needs the host's lifecycle forwarded; onPause and onResume below do the
		// same.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void handleBack() {
		// Routes system back through the toolbar button, so both paths share LocationBackListener.
		backButton.performClick();
	}

	/**
	 * Starts the client if it is stopped, marks locating and asks for an immediate fix.
	 * locationClient is null only before initListeners has run; in that case locating is reset and
	 * a failure toast is shown.
	 */
	final void requestLocate() {

		if (locationClient != null) {
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
			locating = true;
			locationClient.requestLocation();
		} else {
			locating = false;
			Toast.makeText(SelectLocationActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
		}
	}

}
