/*
 * Handles a tap on a listed device. A paired device becomes the shared connection's device, its
 * address is saved and it is bound. An unpaired one starts bonding, and BluetoothStateReceiver
 * binds it once bonding completes.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.util.BluetoothConnection;
import com.melrivex.ysy.util.PrefsUtils;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final BluetoothSearcher searcher;

	DeviceItemClickListener(BluetoothSearcher searcher) {
		this.searcher = searcher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes searcher.devices directly; this is valid while the adapter was built
		// from the current list.
		if(searcher.devices.get(position).getBondState()==BluetoothDevice.BOND_BONDED){
			BluetoothConnection.getInstance().setDevice(searcher.devices.get(position));
			BluetoothDevice device=searcher.devices.get(position);
			PrefsUtils.putString("BondedDeviceAddress", device.getAddress());
			searcher.bindConnectedDevice(device);//连接设备
		}else {
			try {
				// Bonding failures are only printed, and the list is left unchanged.
				BluetoothConnection.getInstance().createBond(BluetoothDevice.class, searcher.devices.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
