/*
 * Shows one log entry read from the server by the "keyID" intent extra. onCreate binds the views
 * and sends the request through FspApi.getLog with LogViewDetailResultCallback. showLogContent
 * fills the text fields from logEntity, so logEntity must be set before it runs, then sets up the
 * picture gallery and, when the coordinates parse, drops a marker on the map. The Baidu MapView is
 * passed the activity's pause, resume and destroy calls.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ImagePreviewAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FSPLogEntity;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

import us.feras.ecogallery.EcoGallery;

public class LogViewDetailActivity extends BaseActivity {
	
	private String logId;	
	/**
	 * Longitude and latitude stay 0.0 unless bindEntity finds exactly two comma-separated
	 * coordinate parts.
	 */
	private double longitude=0.0;
	private double latitude=0.0;

	private TextView titleView;
	private TextView contentView2;
	private TextView authorView;
	private TextView dateView;
	
	private Context context4;
	FSPLogEntity logEntity;
	boolean isDetailShown=false;
    private ImagePreviewAdapter pictureAdapter;
    private ImageButton backButton;
    
    ArrayList<String> picturePaths;
    private EcoGallery gallery;
    /**
     * Set only by bindEntity; it decides whether showLocationMarker runs.
     */
    private boolean hasLocation=false;
    private MapView mapView = null;
	private BaiduMap baiduMap = null;

	
	private void setTextOrHide(TextView v,String content){
		// Blank content hides the view instead of showing an empty line. The other branch sets
		// text without making the view visible again.
		if(StringUtil.isBlankOrNull(content))
			v.setVisibility(View.GONE);
		else
			v.setText(content);
	}
	
	private void bindEntity(FSPLogEntity entity){
		// The add date is formatted before display; the author field shows the raw add ID.
		String releaseDate=DateUtil.formatDate(entity.getAddDate());
		titleView.setText(entity.getLogTitle());
		setTextOrHide(contentView2,entity.getLogContent());
		authorView.setText(entity.getAddID());
		dateView.setText(releaseDate);
		String location=entity.getCoordinates();
		// Coordinates are read as "longitude,latitude": for "120.1,30.2", longitude becomes 120.1
		// and latitude 30.2.
		String []locaTemp=location.split(",");
		// Any other number of parts, such as a single value or three values, leaves hasLocation
		// false and no marker is drawn.
		if(locaTemp.length==2){
			hasLocation=true;
			longitude=ParseUtils.parseDouble(locaTemp[0]);
			latitude=ParseUtils.parseDouble(locaTemp[1]);
		}
	}
	private void initViews(){
		/**百度地图********/
		    mapView = (MapView) findViewById(R.id.bmapView);
			// The map is fetched from the MapView once here and reused for the marker and camera
			// in showLocationMarker.
			baiduMap = mapView.getMap();
			//普通地图 
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			/**百度地图********/
		/**每项的具体内容**/
			 titleView=(TextView) findViewById(R.id.fish_log_detail_title);
			 contentView2=(TextView) findViewById(R.id.fish_log_detail_content);
			 authorView=(TextView) findViewById(R.id.fish_log_detail_author);
			 dateView=(TextView) findViewById(R.id.fish_log_detail_apply_date);
	}
	
	private void loadLogDetail(){
		FspApi.getLog(logId,new LogViewDetailResultCallback(this));
	}
	
	final void showLogContent(){
		
		bindEntity(logEntity);
		
		 // Each comma-separated picture name is given the FileUploader.FILES_URL prefix to form a
		 // full path for the preview adapter.
		 picturePaths=StringListUtils.splitWithPrefix(logEntity.getLogPictures(), ",",FileUploader.FILES_URL);
		
		// With no pictures, neither the gallery setup nor the storage check runs.
		if (picturePaths.size() > 0) {

			// The gallery is filled only while external storage is mounted; otherwise a message
			// dialog is shown and no adapter is attached.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pictureAdapter = new ImagePreviewAdapter(picturePaths);

				gallery.a(pictureAdapter);

				gallery.a(new LogViewDetailImageClickListener(this));
			} else {
				DialogUtil.showMessageRes(this, R.string.no_SD_to_display_img);
			}
		}
		
		// The map shows a marker only when bindEntity found two coordinate parts.
		if(hasLocation)
			showLocationMarker();
	}
	
	
	@Override
	public void handleBack() {
		// Routing the back key through the toolbar button's click keeps both ways of leaving on
		// one path.
		backButton.performClick();		
	}
	
	@Override
	protected void onNetworkRetry(){
		// A network retry repeats the same detail request.
		loadLogDetail();
	}

	public void showLocationMarker() {	
		// The MapView is made visible here, so it appears only for entries that have coordinates.
		mapView.setVisibility(View.VISIBLE);
		// Baidu's LatLng takes latitude first, so the order is swapped from the stored
		// "longitude,latitude" string.
		LatLng latLng=new LatLng(latitude, longitude);
		// 构建Marker图标 
		BitmapDescriptor bitmap = BitmapDescriptorFactory
		.fromResource(R.drawable.icon_marka);
		// 构建MarkerOption，用于在地图上添加Marker 
		MarkerOptions option = new MarkerOptions()
		.position(latLng)
		.icon(bitmap);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);	
		//地图将会以此状态做动画变化 
	    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng); 
	    //改变地图状态,动画效果
		baiduMap.animateMapStatus(u);
	
	}
	

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentWithToolbar(R.layout.activity_fish_log_detail, R.id.toolbar);
		 
		 // A missing extra leaves logId null, and that null is still passed to FspApi.getLog.
		 logId=getIntent().getStringExtra("keyID");
		 context4=getApplicationContext();
		 // Views must be bound before the request starts, because showLogContent writes into them.
		 initViews();
		 
		 backButton=(ImageButton)findViewById(R.id.actionbar_left_btn);
			backButton.setOnClickListener(new LogViewDetailBackClickListener(this));
		 
		 gallery=(EcoGallery) findViewById(R.id.fish_log_preview_gallery);
		 // The loading state is shown before the request so the screen isn't blank while waiting.
		 showLoading();
		 loadLogDetail();
	}
	 
	 @Override
	 protected void onDestroy() {

		// 在onDestroy时销毁MapView，防止内存泄露
		   mapView.onDestroy();
		super.onDestroy();
	 }
	 
	 @Override
	 protected void onPause() {
		
		// MapView的生命周期跟随Activity
          mapView.onPause();
		super.onPause();
	 }
	 
	 @Override
		protected void onResume() {
		// MapView的生命周期跟随Activity
		 mapView.onResume(); 

			super.onResume();

		} 
}
