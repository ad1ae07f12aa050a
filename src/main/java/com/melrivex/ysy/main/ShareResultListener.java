/*
 * Receives the share dialog outcome: success and failure each show a toast, failures also log the
 * throwable under the news reader tag, and a cancelled share does nothing.
 */
package com.melrivex.ysy.main;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ToastUtil;

import java.util.HashMap;

class ShareResultListener implements PlatActionListener {

	final NewsShareClickListener parentListener;

	ShareResultListener(NewsShareClickListener listener) {
		parentListener = listener;
	}

	@Override
	public void onComplete(Platform platform, int what, HashMap<String, Object> map) {
		ToastUtil.showToast(R.string.share_success);
	}

	@Override
	public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
		ToastUtil.showToast(R.string.share_error);
		Logger.logException(NewsReaderActivity.TAG, throwable);
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

}
