/*
 * Connects to a Wi-Fi network by SSID. It turns Wi-Fi on, waits while it is still enabling, builds
 * a configuration through WifiUtil, enables either a new or an already saved network entry, and
 * then asks the system to reconnect. It sleeps while waiting, so it belongs on a background
 * thread.
 */
package com.melrivex.ysy.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

class WifiConnectTask implements Runnable {
		private String ssid;
		private String password;
		private WifiUtil.WifiCipherType cipherType;
		final WifiUtil wifiUtil;
		/**
		 * Without a password the cipher type stays null, and a saved entry for the SSID is reused
		 * rather than replaced.
		 */
		public WifiConnectTask(WifiUtil wifiUtil, String ssid) {
			this.wifiUtil = wifiUtil;
			this.ssid = ssid;
		}
		public WifiConnectTask(WifiUtil wifiUtil, String ssid, String password, WifiUtil.WifiCipherType type) {
			this.wifiUtil = wifiUtil;
			this.ssid = ssid;
			this.password = password;
			this.cipherType = type;
		}
		@Override
		public void run() {
			// 打开Wifi
			wifiUtil.enableWifi();
			// 开启wifi功能需要一段时间;所以等待一段时间所以wifi手机状态处于输入可用状态
			while (wifiUtil.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
				try {
					// Interruption is ignored and polling goes on; the loop ends once the state
					// leaves WIFI_STATE_ENABLING, whether or not Wi-Fi came up.
					Thread.sleep(200);
				} catch (InterruptedException ie) {
				}
			}
			WifiConfiguration wifiConfig = wifiUtil.createConfiguration(ssid, password, cipherType);
			if (wifiConfig == null) {
				Log.d("WifiUtil", "wifiConfig is null!");
				return;
			}
			WifiConfiguration tempConfig = wifiUtil.findConfiguredNetwork(ssid);
			if (tempConfig != null) {
				// A saved network is replaced whenever a password is given and it can be removed.
				// Otherwise the saved entry is reused as is.
				if (!StringUtil.isBlankOrNull(password) && wifiUtil.wifiManager.removeNetwork(tempConfig.networkId)) {
					// addNetwork returns -1 on failure, and enableNetwork then reports false.
					int netID = wifiUtil.wifiManager.addNetwork(wifiConfig);
					boolean enabled = wifiUtil.wifiManager.enableNetwork(netID, true);
					Log.d("WifiUtil", "enableNetwork status enable=" + enabled);
				} else {
					boolean enabled = wifiUtil.wifiManager.enableNetwork(tempConfig.networkId, true);
					Log.d("WifiUtil", "enableNetwork status enable=" + enabled);
				}
			} else {
				int netID = wifiUtil.wifiManager.addNetwork(wifiConfig);
				boolean enabled = wifiUtil.wifiManager.enableNetwork(netID, true);
				Log.d("WifiUtil", "enableNetwork status enable=" + enabled);
			}
			boolean connected = wifiUtil.wifiManager.reconnect();
			Log.d("WifiUtil", "enableNetwork connected=" + connected);
		}
	}
