/*
 * Shows the company's video devices in an EzvizView, either for viewing or, in select mode, for
 * picking devices to hand back to the caller. onCreate checks the company id and starts the device
 * query. EnvResponseListener then fills devices and accessToken and reports through
 * ActivityHandler, which enables the buttons. The left button, back, and in select mode the right
 * button all go through startLoading, whose DataLoadTask stops playback before the handler
 * finishes the screen or returns the selection.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.ezviz.EzvizView;
import com.melrivex.ysy.main.api.EzvizApi;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;
import java.util.HashSet;

public class EnvMonitoringActivity extends BaseActivity{

	EzvizView ezvizView;
	ImageButton leftButton;
	ImageButton rightButton;
	ArrayList<DeviceInfo> devices;
	String accessToken;
	
	private ActionBar actionBar;
	private String token;
	/**
	 * Comes from the "isSelectMode" extra and decides the title, whether the right button shows,
	 * and which code DataLoadTask sends.
	 */
	boolean selectMode;
	/**
	 * Set once by startLoading and not cleared, since both outcomes finish the activity; it also
	 * keeps onPause from pausing players that are already being stopped.
	 */
	private boolean loading;
	ActivityHandler handler = new ActivityHandler(this);
	/**
	 * Preselection from the "selectedList" extra; EnvResponseListener marks each parsed device
	 * selected when this set contains it.
	 */
	HashSet<DeviceInfo> selectedDevices = new HashSet<DeviceInfo>();
	private boolean paused = false;
	boolean loaded;
	
	DialogInterface.OnClickListener dismissListener = new DialogDismissListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentWithToolbar(R.layout.activity_env_monitoring, R.id.toolbar);
		ezvizView = (EzvizView) findViewById(R.id.ezvizview);
		actionBar = super.getSupportActionBar();
		// The company id is used as the query token; a blank id ends the screen through the dialog
		// below.
		token = UserSession.getCompanyId();
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			selectMode = extras.getBoolean("isSelectMode");
			ArrayList<DeviceInfo> selected = extras.getParcelableArrayList("selectedList");
			if(!StringListUtils.isListEmpty(selected)) {
				selectedDevices.addAll(selected);
			}
		}
		setTitle(selectMode ? R.string.remote_control_select_device_title : R.string.env_monitoring_btn_title);
        leftButton = getLeftButton();
        rightButton = getRightButton();
        rightButton.setVisibility(selectMode ? View.VISIBLE : View.INVISIBLE);
		if(StringUtil.isBlankOrNull(token)){
			DialogUtil.showDialogResNoCancel(this,R.string.environmentmonitoring_acc_invalid, true, dismissListener);
		} else {
			DisplayUtil.setFullScreen(this,actionBar,getResources().getConfiguration().orientation);
			leftButton.setEnabled(false);
			leftButton.setOnClickListener(new RefreshClickListener(this));
			if(selectMode) {
				rightButton.setEnabled(false);
				rightButton.setOnClickListener(new SelectRefreshClickListener(this));
			}
	        showLoading();
	        loadDevices();
		}
	}

	private void loadDevices() {
		EzvizApi.queryDevices(token, new EnvResponseListener(this));
	}

	@Override
    protected void onStart() {
        super.onStart();
    }

	@Override
	public void handleBack() {
		leftButton.performClick();
	}

	public void startLoading(boolean returnSelected) {
		// Guards against repeat clicks or back presses starting a second DataLoadTask.
		if(!loading) {
			loading = true;
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
			// Before the first load, the loading view from onCreate is still showing, so it is
			// shown again only after code 0 has hidden it.
			if(loaded) {
				showLoading();
			}
			new Thread(new DataLoadTask(this,returnSelected)).start();
		}
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        ezvizView.stop();
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	// While DataLoadTask is stopping the view, pausing is skipped and paused stays false, so
    	// onResume does not refresh the players.
    	if(!loading) {
	    	paused = true;
			ezvizView.pause();
    	}
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	if(paused) {
			paused = false;
			ezvizView.refreshPlayers();
    	}
    }

	public void returnSelectedDevices() {
		ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		// the device list is only set once the query succeeded
		if (EnvMonitoringActivity.this.devices != null) {
			for(DeviceInfo device : EnvMonitoringActivity.this.devices) {
				// Only devices still marked selected are returned; if no list was loaded, the
				// result is an empty list.
				if(device.isSelected()) {
					devices.add(device);
				}
			}
		}
		Intent result = new Intent();
		result.putExtra("accessToken", accessToken);
		result.putParcelableArrayListExtra("selectedList", devices);
		setResult(Activity.RESULT_OK, result);
		finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// With a blank token, onCreate skipped the full-screen setup, so orientation changes are
		// ignored.
		if(!StringUtil.isBlankOrNull(token)) {
			DisplayUtil.setFullScreen(this,actionBar,newConfig.orientation);
			ezvizView.onConfigurationChanged(newConfig);
		}
	}
}
