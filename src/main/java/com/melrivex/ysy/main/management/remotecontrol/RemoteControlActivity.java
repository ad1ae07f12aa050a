/*
 * Hosts three BaseRemoteControlFragment tabs in a ViewPager and acts as their SelectionProvider.
 * In select mode it turns the "selectedList" id strings into items holding only DTU and channel
 * ids, which the fragments preselect, and the right button confirms the choice. Otherwise the
 * right button runs the current tab's itemCallback. The left button and back use
 * CloseRemoteControlClickListener, and activity results are passed to the fragment on screen.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBDevice;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashSet;

public class RemoteControlActivity extends BaseActivity implements SelectionProvider{
	
	private ViewPager viewPager;
	private ArrayList<BaseRemoteControlFragment> fragments;
	private ArrayList<String> titles;
	private ImageButton leftButton;
	private ImageButton rightButton;
	/**
	 * Makes the first window focus bind the right button, and only once.
	 */
	private boolean pendingInitialRefresh;
	private boolean selectMode;
	/**
	 * Defaults to 1, which opens the first tab.
	 */
	private int type = 1;
	/**
	 * Preselection built from the extras; it is handed out only in select mode.
	 */
	HashSet<IDtuDeviceItem> selectedItems = new HashSet<IDtuDeviceItem>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_remote_control, R.id.toolbar);
		pendingInitialRefresh = true;
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			selectMode = extras.getBoolean("isSelectMode");
			type = extras.getInt("type", 1);
			ArrayList<String> selected = extras.getStringArrayList("selectedList");
			if(!StringListUtils.isListEmpty(selected)) {
				for(String dtuId : selected) {
					PCBDevice dtuDevice = new PCBDevice();
					// Each id is a DTU id followed by a two-character channel id; for example,
					// "D70002" gives DTU "D700" and channel "02". This is the same concatenation
					// that applyServerTimers matches on.
					dtuDevice.setDtuID(dtuId.substring(0, dtuId.length()-2));
					dtuDevice.setChannelID(dtuId.substring(dtuId.length()-2, dtuId.length()));
					selectedItems.add(new RemoteControlDeviceItem(new PCBSettingsEntity(dtuDevice),null));
				}
			}
		}
		setTitle(selectMode ? R.string.remote_control_select_device_title : R.string.remote_control_button_title);
		viewPager = (ViewPager) findViewById(R.id.remote_control_viewpager);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(selectMode ? R.drawable.confirm_button_selector : R.drawable.operations_button_selector);
        if(selectMode)
        	rightButton.setOnClickListener(new ConfirmSelectionClickListener(this));
		leftButton.setOnClickListener(new CloseRemoteControlClickListener(this));
        initViewPager();
	}

	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.remote_control_viewpager);
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.remote_control_viewpager_tab);
		fragments = new ArrayList<BaseRemoteControlFragment>();

		titles = new ArrayList<String>();

		fragments.add(new ModeOneFragment());
		titles.add(getString(R.string.integrated_control_oxygenation));

		fragments.add(new ModeTwoFragment());
		titles.add(getString(R.string.integrated_control_feeding));
		
		fragments.add(new ModeThreeFragment());
		titles.add(getString(R.string.integrated_control_change_water));

		viewPager.setAdapter(new RemoteControlPagerAdapter(getSupportFragmentManager(), fragments,titles));
		tabStrip.setViewPager(viewPager);
		// Tabs are stretched to fill the strip for up to five pages; with these three pages they
		// are always stretched.
		tabStrip.setTabsExpanded((fragments.size()) > 5 ? false : true);
		// type is the PCB type of the tank screen: 0 (change water) opens the third tab, 2 (feeding)
		// the second, and any other value (default 1, oxygenation) the first.
		viewPager.setCurrentItem(type == 0 ? 
				2 : type == 2 ? 1 : 0);
		tabStrip.setOnPageChangeListener(new TabPageListener(this));
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Only the first focus gain binds the button; later focus changes do not rebind it.
            if(pendingInitialRefresh) {
            	pendingInitialRefresh = false;
            	bindRightButton(viewPager.getCurrentItem());
            }
        }
    }
    
    private void bindClickListener(View view, View.OnClickListener listener) {
        // A null listener leaves the previous one in place, so a tab whose itemCallback is not set
        // yet keeps the old binding.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

	@Override
	public void handleBack() {
		leftButton.performClick();
	}
	
	/**
	 * In select mode, the confirm listener set in onCreate stays bound, so nothing is rebound.
	 */
	final void bindRightButton(int item) {
		if(!selectMode)
			bindClickListener(rightButton, fragments.get(item).itemCallback);
	}

	@Override
	public void hidePopup() {
		bindRightButton(viewPager.getCurrentItem());
	}

	@Override
	public HashSet<IDtuDeviceItem> getSelectedDevices() {
		// Null outside select mode tells the fragments to skip preselection.
		return selectMode ? selectedItems : null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the fragment on screen, which must be the one that started the
		// request; there, request code 2 carries timer settings.
		fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
	}
}
