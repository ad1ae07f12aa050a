/*
 * Disconnects the printer of a panel. When LabelPrinter.checkConnected returns false, it resets
 * the panel to its no-device state and makes the button a search button again, using the panel's
 * searchClickListener.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.view.View;

import com.melrivex.ysy.R;

class DisconnectClickListener implements View.OnClickListener {
	final ConnectTask connectTask;

	DisconnectClickListener(ConnectTask connectTask) {
		this.connectTask = connectTask;
	}

	@Override
	public void onClick(View v) {
		boolean result = connectTask.panel.printer.checkConnected();
		// A true result leaves every view unchanged.
		if (!result) {
			connectTask.panel.connectButton.setEnabled(false);
			connectTask.panel.statusView.setText(R.string.bluetooth_connection_status_no_device);
			connectTask.panel.infoView.setText("");
			connectTask.panel.reconnectButton.setText(R.string.bluetooth_search);
			connectTask.panel.reconnectButton.setOnClickListener(connectTask.panel.searchClickListener);
		}
	}

}
