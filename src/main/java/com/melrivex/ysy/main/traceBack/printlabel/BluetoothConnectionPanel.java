/*
 * Holds the views of one printer connection and its LabelPrinter. Creating it starts a ConnectTask
 * right away, which connects in the background and then rewires the reconnect button. Clicks on
 * the print button reach the printer through onClick.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrivex.ysy.R;

/** 蓝牙连接面板的控制类。
 */
public class BluetoothConnectionPanel implements View.OnClickListener {

	TextView infoView;
	TextView statusView;
	Button connectButton;
	Button reconnectButton;
	LabelPrinter printer;
	View.OnClickListener searchClickListener;
	
	public BluetoothConnectionPanel(PrintLabelActivity activity, TextView statusView, TextView infoView, Button reconnectButton,
									final View.OnClickListener searchClickListener, Button connectButton) {
		printer = new LabelPrinter(activity);
		this.statusView = statusView;
		this.infoView = infoView;
		this.connectButton = connectButton;
		this.reconnectButton = reconnectButton;
		this.searchClickListener = searchClickListener;
		// The connection attempt starts as soon as the fields are set, on the thread pool
		// executor, so every new panel triggers a new connect.
		ConnectTask connectTask = new ConnectTask(this);
		connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onClick(View v) {
		//点击打印
		switch (v.getId()){

			// Only the print button id triggers printing; any other view that shares this listener
			// does nothing.
			case  R.id.print_label_btn:printer.print();
		}
	}

}
