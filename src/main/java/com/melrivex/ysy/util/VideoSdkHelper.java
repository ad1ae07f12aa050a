/*
 * Initializes the EZOpenSDK video library with the application context and an app key.
 */
package com.melrivex.ysy.util;

import com.melrivex.ysy._Application;
import com.videogo.openapi.EZOpenSDK;

/**
 * 萤石视频SDK初始化
 */
public class VideoSdkHelper {

	public static void initVideoSdk() {
		EZOpenSDK.initLib(_Application.getInstance(), "YOUR_EZVIZ_APP_KEY");
	}
}
