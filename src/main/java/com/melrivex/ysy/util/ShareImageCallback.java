/*
 * Finishes a share that waits on a fetched image: the File override points the parameters at the
 * saved file and shares, and the Call/Exception override shares anyway.
 */
package com.melrivex.ysy.util;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;

import java.io.File;

class ShareImageCallback extends com.e.a.a.b.c {
	final ShareAction shareAction;
	final ShareParams shareParams;
	final String platform;
	ShareImageCallback(ShareAction shareAction, String destFileDir, String destFileName, ShareParams params, String platform) {
		super(destFileDir, destFileName);
		this.shareAction = shareAction;
		this.shareParams = params;
		this.platform = platform;
	}
	@Override
	public void a(okhttp3.Call call, Exception e, int id) {
		// Here the parameters carry no image path, because ShareAction sets one only when no image
		// path was supplied.
		JShareInterface.share(platform, shareParams, shareAction.listener);
	}
	@Override
	public void a(File response, int id) {
		// If the file is missing, nothing is shared and the listener gets no call.
		if(response.exists()) {
			shareParams.setImagePath(response.getAbsolutePath());
			JShareInterface.share(platform, shareParams, shareAction.listener);
		} 
	}
}
