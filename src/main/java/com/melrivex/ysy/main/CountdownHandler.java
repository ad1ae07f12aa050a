/*
 * Handler that turns countdown messages into ActionCallback calls: startCountdown runs a
 * CountdownRunnable on a new thread that posts one message per second. Message 0 calls onRefresh,
 * and message 1 calls onItemSelected with the seconds left, or onRefresh once the count reaches
 * zero.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.main.callback.ActionCallback;

import java.lang.ref.WeakReference;

public class CountdownHandler extends Handler {

	static final String TAG = CountdownHandler.class.getSimpleName();

	/**
	 * Weak, so a pending countdown does not keep the callback's activity alive.
	 */
	private final WeakReference<ActionCallback> activityRef;

	public CountdownHandler(ActionCallback activity) {
		activityRef = new WeakReference<ActionCallback>(activity);
	}

	public void startCountdown(int seconds) {
		ActionCallback callback = activityRef.get();
		new Thread(new CountdownRunnable(this, seconds, callback)).start();
	}

	@Override
	public void handleMessage(Message msg) {
		ActionCallback actionCb = activityRef.get();
		// The callback is cast to Activity, so it must be one; messages that arrive after it is
		// collected or while it is finishing are dropped.
		if (actionCb == null || ((Activity) actionCb).isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			actionCb.onRefresh();
			break;
		case 1:
			int count = msg.getData().getInt("count");
			if (count > 0) {
				actionCb.onItemSelected(count);
			} else {
				actionCb.onRefresh();
			}
			break;
		}
	}

}
