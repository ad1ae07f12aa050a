/*
 * Wraps a WifiManager to report the current SSID, start joins on a new thread for each call, and
 * remove saved networks. Callers pass and receive SSIDs without quotes, while configurations hold
 * them quoted. So createConfiguration adds the quotes, and findConfiguredNetwork and
 * getCurrentSsid strip them.
 */
package com.melrivex.ysy.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * WiFi 工具：当前网络、加入或忘记一个网络。加入在后台线程进行（WifiConnectTask）。
 */
public class WifiUtil {
	/**
	 * 加密方式
	 */
	public enum WifiCipherType {
		WIFICIPHER_WPA
	}

	final WifiManager wifiManager;

	public WifiUtil(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	public boolean isWifiOn() {
		return wifiManager.isWifiEnabled();
	}

	/**
	 * 当前连接的 SSID，不带引号；WiFi 关闭或未连接（系统给出 "<unknown ssid>"）时为 null
	 */
	public String getCurrentSsid() {
		if (!wifiManager.isWifiEnabled()) {
			return null;
		}
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
			return null;
		}
		return unquote(info.getSSID());
	}

	/**
	 * 重新加入已保存的网络
	 */
	public void connect(String ssid) {
		new Thread(new WifiConnectTask(this, ssid)).start();
	}

	public void connect(String ssid, String password, WifiCipherType type) {
		new Thread(new WifiConnectTask(this, ssid, password, type)).start();
	}

	/**
	 * 删除保存的网络，没有保存时不做任何事
	 */
	public void forgetNetwork(String ssid) {
		WifiConfiguration config = findConfiguredNetwork(ssid);
		if (config != null) {
			wifiManager.removeNetwork(config.networkId);
			// saveConfiguration persists the removal.
			wifiManager.saveConfiguration();
		}
	}

	void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * 没有加密方式时只带 SSID，用于重新加入已保存的网络
	 */
	WifiConfiguration createConfiguration(String ssid, String password, WifiCipherType type) {
		if (StringUtil.isBlankOrNull(ssid)) {
			return null;
		}
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration expects quoted text, so Home is stored as "Home".
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_WPA) {
			config.preSharedKey = "\"" + password + "\"";
			// A WPA type gets WPA_PSK with the quoted password; any other type leaves a
			// configuration that holds only the SSID.
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.status = WifiConfiguration.Status.ENABLED;
		}
		return config;
	}

	WifiConfiguration findConfiguredNetwork(String ssid) {
		if (StringUtil.isBlankOrNull(ssid)) {
			return null;
		}
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				// Returns the first saved entry whose unquoted SSID matches; a null list from
				// getConfiguredNetworks counts as no match.
				if (ssid.equals(unquote(config.SSID))) {
					return config;
				}
			}
		}
		return null;
	}

	private static String unquote(String ssid) {
		// A quoted Lab becomes Lab; a lone quote character is returned unchanged, because the
		// length must exceed 1.
		if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}
}
