/*
 * Background loop that sends the handler one message per second with the seconds left, stopping
 * early once the listener activity is gone or finishing.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.melrivex.ysy.main.callback.ActionCallback;
import com.melrivex.ysy.util.Logger;

class CountdownRunnable implements Runnable {

	final CountdownHandler handler;
	final int seconds;
	final ActionCallback listener;

	CountdownRunnable(CountdownHandler handler, int seconds, ActionCallback listener) {
		this.handler = handler;
		this.seconds = seconds;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// Runs seconds + 1 times, so a value of 60 sends counts 60 down to 0, and the final 0
			// makes the handler call onRefresh.
			for (int i = 0; i <= seconds; i++) {
				if (listener == null || ((Activity) listener).isFinishing()) {
					break;
				}
				Message message = handler.obtainMessage(1);
				Bundle bundle = new Bundle();
				bundle.putInt("count", seconds - i);
				message.setData(bundle);
				message.sendToTarget();
				// The sleep comes after each send, so the first count goes out at once; an
				// interrupt ends the loop and is logged.
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			Logger.logDebug(CountdownHandler.TAG, e.getMessage());
		}
	}

}
