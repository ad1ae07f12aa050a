/*
 * Finds the printer over Bluetooth and lists the candidates. It registers BluetoothStateReceiver
 * for discovery, bond and adapter events, collects found devices in the devices list and redraws
 * the ListView from that list. The constructor either binds the device already held by
 * BluetoothConnection or starts discovery. Binding builds a BluetoothConnectionPanel, which
 * connects and routes print clicks. release must be called to unregister the receiver.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.BluetoothConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InlinedApi")
public class BluetoothSearcher {

	private BroadcastReceiver receiver ;// 广播接收器
	private Context context = null;
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Devices found in the current scan, without duplicates; it is cleared on each new scan and
	 * when the receiver binds a device.
	 */
	ArrayList<BluetoothDevice> devices = null;
	
	Button searchButton = null;
	ListView deviceListView = null;// 显示搜索到的蓝牙设备的ListView
	private TextView deviceNameView;
	private TextView deviceStateView;
	private View.OnClickListener connectClickListener;
	private Button connectButton;

	public BluetoothSearcher(Context context, final TextView deviceNameView, final TextView deviceStateView,
							 ListView deviceListView, Button searchButton, final View.OnClickListener connectClickListener, final Button connectButton) {
		receiver = new BluetoothStateReceiver(this);
		this.context = context;
		this.deviceNameView = deviceNameView;
		this.deviceStateView = deviceStateView;
		this.deviceListView = deviceListView;
		// The list is created before the receiver is registered, so broadcasts that arrive at once
		// have a list to add to.
		devices = new ArrayList<BluetoothDevice>();
		this.searchButton = searchButton;
		this.connectClickListener = connectClickListener;
		this.connectButton = connectButton;
		registerStateReceiver();
		BluetoothDevice device =BluetoothConnection.getInstance().getDevice();
		// A device already remembered by the shared connection skips discovery and is connected
		// directly.
		if(device!=null){
			bindConnectedDevice(device);
		}else{
			startSearch();
		}
	}

	/**
	 * context must be a PrintLabelActivity or the cast throws. The search button is passed as the
	 * panel's reconnect button, so after binding it switches between reconnect and disconnect.
	 * Each call builds a new panel and therefore starts a new connection attempt.
	 */
	final void bindConnectedDevice(BluetoothDevice device) {
		BluetoothConnectionPanel connectionPanel = new BluetoothConnectionPanel((PrintLabelActivity) context,deviceNameView, deviceStateView, searchButton, connectClickListener,connectButton);
		deviceNameView.setText(device.getName());
		connectButton.setOnClickListener(connectionPanel);
	}

	/**
	 * Rebuilds the adapter from scratch on each call, adding items in the order of devices, so a
	 * list position equals an index into devices. Bonded devices get a paired marker after the
	 * name.
	 */
	final void refreshDeviceList() {
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		int n = devices.size();
		int i;
		for (i = 0; i < n; ++i) {
			Map<String, Object> item = new HashMap<String, Object>();
			BluetoothDevice device = devices.get(i);
			if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
				item.put("deviceName", device.getName() + "(已配对)");
			} else {
				item.put("deviceName", device.getName());
			}
			items.add(item);
		}

		String[] from = { "deviceName" };
		int[] to = { R.id.device_name };
		SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.print_label_bonddevice_item, from, to);
		deviceListView.setAdapter(adapter);// 为ListView绑定Adapter
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));// 为ListView绑定点击事件
	}

	/**
	 * 注册蓝牙设备变化的广播接收器。
	 */
	private void registerStateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索到的设备
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);// 搜索开始
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 已配对设备状态改变
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 搜索结束
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 设备状态改变
		// Five actions are watched, and the receiver stays registered until release is called.
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 销毁时注销监听。
	 */
	public void release() {
		context.unregisterReceiver(receiver);// 注销广播接收器
	}

	/**
	 * 向用户请求蓝牙使能
	 */
	public void requestBluetoothEnable(Activity activity ) {
		Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Request code 1 identifies this enable request in the activity result.
		activity.startActivityForResult(openBluetooth, 1);
	}
	
	public void addDevice(BluetoothDevice device) {
		System.out.println("设备名称：" + device.getName());
		// Discovery can report the same device more than once; contains compares with
		// BluetoothDevice.equals, so each device is listed once.
		if(!devices.contains(device)) {
			devices.add(device);
		}
	}

	public boolean isBluetoothEnabled() {
		return adapter.isEnabled();
	}
	
	public void startSearch() {
		// Emptied before a new scan, so devices from an earlier scan drop out at the next refresh.
		devices.clear();
		// A running discovery is cancelled first, so the new scan starts from the beginning.
		if(adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
		adapter.startDiscovery();
	}
	
	public void cancelSearch() {
		if(adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
	}

}
