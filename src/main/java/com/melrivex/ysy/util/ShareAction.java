/*
 * Runs once the user picks a platform in the share dialog. It builds share parameters from the
 * stored title, text, link and image path, then sends them through the share library. When an
 * image path is given, the image is first fetched into the app's pictures cache directory under
 * its own file name, and ShareImageCallback sends the share.
 */
package com.melrivex.ysy.util;

import android.os.Environment;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.ShareParams;

import com.e.a.a.a_2;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.util.shareUItool.ShareCallback;
import com.melrivex.ysy.util.shareUItool.SnsPlatform;

final class ShareAction implements ShareCallback {
		final String title;
		final String text;
		final String url;
		final String imagePath;
		final PlatActionListener listener;
		ShareAction(String title, String text, String url, String imagePath, PlatActionListener listener) {
			this.title = title;
			this.text = text;
			this.url = url;
			this.imagePath = imagePath;
			this.listener = listener;
		}
	@Override
	public void onPlatformChosen(SnsPlatform platform, String platformName) {
		ShareParams params = new ShareParams();
		params.setShareType(3);
		// The title is cut to its first 30 chars and non-blank text to 40, e.g. a 45-character
		// title keeps characters 0 to 29. The title must not be null; blank text is left unset.
		params.setTitle(title.length() > 30 ? title.substring(0, 30) : title);
		if (!StringUtil.isBlankOrNull(text))
			params.setText(text.length() > 40 ? text.substring(0, 40) : text);
		params.setUrl(url);
		// When no image path is given, the app icon path is used and the share is sent at once.
		if (StringUtil.isBlankOrNull(imagePath)) {
			params.setImagePath(_Application.getInstance().getIconPath());
			JShareInterface.share(platformName, params, listener);
		} else {
			String directoryPath =  com.melrivex.ysy.util.FileUtil.getAppCacheDirectory(_Application.getInstance(), Environment.DIRECTORY_PICTURES).getAbsolutePath();
			a_2.d().a(imagePath).a().b(new ShareImageCallback(this, directoryPath, com.melrivex.ysy.util.FileUtil.getFileNameFromPath(imagePath), params, platformName));
		}
	}
}
