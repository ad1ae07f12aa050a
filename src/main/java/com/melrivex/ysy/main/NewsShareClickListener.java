/*
 * On click, builds a share link from the NEWS_SHARE_URL property plus the activity's news id and
 * opens the share dialog with the news title, image and content; results go to
 * ShareResultListener.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.util.ShareUtil;
import com.melrivex.ysy.util.StringUtil;

class NewsShareClickListener implements View.OnClickListener {

	final NewsReaderActivity activity;

	NewsShareClickListener(NewsReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareUrl = ConfigProperties.getProperties().getProperty("NEWS_SHARE_URL");
		// If no base URL is configured, nothing is shared.
		if (StringUtil.isBlankOrNull(shareUrl)) {
			return;
		}
		shareUrl += activity.newsId;
		ShareUtil.showShareDialog(activity, activity.newsTitle, activity.newsImage, activity.newsContent, shareUrl,
				new ShareResultListener(this));
	}
}
