/*
 * Retries the connection by running a new ConnectTask for the same panel, because an AsyncTask
 * instance can execute only once.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.os.AsyncTask;
import android.view.View;

class ReconnectClickListener implements View.OnClickListener {
	final ConnectTask connectTask;

	ReconnectClickListener(ConnectTask connectTask) {
		this.connectTask = connectTask;
	}

	@Override
	public void onClick(View v) {
		ConnectTask t = new ConnectTask(this.connectTask.panel);
		t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
