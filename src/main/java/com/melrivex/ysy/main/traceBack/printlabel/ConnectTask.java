/*
 * Connects the printer of one BluetoothConnectionPanel. onPreExecute locks the reconnect button
 * and shows a connecting message. doInBackground calls LabelPrinter.connect off the main thread.
 * onPostExecute then enables or disables printing and makes the reconnect button a reconnect or a
 * disconnect button.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.os.AsyncTask;

import com.melrivex.ysy.R;

class ConnectTask extends AsyncTask<Void, Void, Boolean> {
	final BluetoothConnectionPanel panel;

	public ConnectTask(BluetoothConnectionPanel connectPanel) {
		this.panel = connectPanel;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// connect returns a primitive boolean, so the boxed result is never null when showResult
		// unboxes it.
		return panel.printer.connect();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result) {
		// Re-enabled in both outcomes, undoing the disable in onPreExecute.
		panel.reconnectButton.setEnabled(true);
		if (!result) {
			panel.infoView.setText(R.string.bluetooth_connection_error);
			panel.connectButton.setEnabled(false);
			panel.reconnectButton.setText(R.string.bluetooth_connection_reconnect);
			// On failure printing stays off, and the button offers a retry that runs a new task.
			panel.reconnectButton.setOnClickListener(new ReconnectClickListener(this));
		} else {
			panel.infoView.setText(R.string.bluetooth_connection_successed);
			panel.connectButton.setEnabled(true);
			panel.reconnectButton.setText(R.string.bluetooth_connection_disconnect);
			panel.reconnectButton.setOnClickListener(new DisconnectClickListener(this));
		}
	}

	@Override
	protected void onPreExecute() {
		panel.reconnectButton.setEnabled(false);
		panel.infoView.setText(R.string.bluetooth_connecting);
	}

}
