/*
 * Turns Bluetooth broadcasts into updates of a BluetoothSearcher. A found device is listed, or
 * bound directly if it matches the saved bonded address. Discovery start and finish swap the
 * search button text, and a finished bonding binds and remembers the device. Adapter on and off
 * enable or disable the list.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.BluetoothConnection;
import com.melrivex.ysy.util.PrefsUtils;

class BluetoothStateReceiver extends BroadcastReceiver {
	final BluetoothSearcher searcher;
	BluetoothStateReceiver(BluetoothSearcher searcher) {
		this.searcher = searcher;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			// 搜索到了新的蓝牙设备
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String bondedDeviceAddress= PrefsUtils.getString2("BondedDeviceAddress");
			String deviceAddress=device.getAddress();
			// A found device that is both paired and equal to the saved address counts as the
			// remembered printer. The list is emptied, the shared connection gets the device, a
			// panel binds it and discovery stops.
			if (device.getBondState()== BluetoothDevice.BOND_BONDED&&deviceAddress.equals(bondedDeviceAddress)){
				searcher.devices.clear();
				BluetoothConnection.getInstance().setDevice(device);
				searcher.bindConnectedDevice(device);
				searcher.cancelSearch();
			}else{
				searcher.addDevice(device);
			}
			// Runs in both branches, so the list redraws on every found device; after an auto-bind
			// it is empty.
			searcher.refreshDeviceList();
		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			// 搜索设备开始
			searcher.searchButton.setText(R.string.bluetooth_search_cancel);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // 搜索结束
			searcher.searchButton.setText(R.string.bluetooth_search);
			searcher.refreshDeviceList();
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			// 设备绑定状态变化
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Only the bonded state acts; bonding and unbonded states fall to default and change
			// nothing.
			switch (device.getBondState()) {
			case BluetoothDevice.BOND_BONDED:
				searcher.devices.clear();
				searcher.refreshDeviceList();
				BluetoothConnection.getInstance().setDevice(device);
				searcher.bindConnectedDevice(device);
				// Saving the address lets a later scan recognise this device in the ACTION_FOUND
				// branch and bind it automatically.
				PrefsUtils.putString("BondedDeviceAddress",device.getAddress());
				break;
			default:
				break;
			}
		} 
		// A separate if, but the action strings differ, so at most one branch acts. Only STATE_ON
		// and STATE_OFF change the list; the turning-on and turning-off states leave it as it is.
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // 设备蓝牙状态变化
            if (searcher.adapter.getState() == BluetoothAdapter.STATE_ON) {
                // 设备切换到可用状态
				searcher.searchButton.setText(R.string.bluetooth_search);
				searcher.deviceListView.setEnabled(true);
            } else if (searcher.adapter.getState() == BluetoothAdapter.STATE_OFF) {
                // 设备切换到不可用状态
            	searcher.deviceListView.setEnabled(false);
            }
        }
	}

}
