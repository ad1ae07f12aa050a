/*
 * Drives label printing. connect and checkConnected set the connected flag and the shared output
 * stream through BluetoothConnection. print checks the activity's fields and requests a track code
 * through ApiRequests. PrintResponseCallback then calls startPrint, which runs a LabelPrintThread.
 * Failures reach messageHandler as numbered messages, and the activity is held weakly and checked
 * before use.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.annotation.SuppressLint;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.BluetoothConnection;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;

import java.io.OutputStream;
import java.lang.ref.WeakReference;

/** Printer操作的控制类。
 */
public class LabelPrinter {
	
	/**
	 * Static, so it is shared by all instances and replaced on every connect.
	 */
	static OutputStream outputStream = null;

	/**
	 * Setup commands for a label job, built in the constructor.
	 */
	String labelCommands = "";

	@SuppressLint("HandlerLeak")
	PrintHandler messageHandler = new PrintHandler(this);

	SqliteDAO dao = SqliteDAO.getInstance(); // 数据库处理类。
	
	private boolean connected;

	private int labelWidthMm;
	private int labelHeightMm;
	int widthDots;
	int heightDots;
	WeakReference<PrintLabelActivity> activityRef;
	private _Application application;
	
	public LabelPrinter(PrintLabelActivity thisContext) {
		// The fields below are set only when dataSuffix is positive; otherwise labelCommands stays
		// empty and activityRef is not assigned.
		if (thisContext.dataSuffix > 0) {
		
			labelWidthMm = 67;
			labelHeightMm = 60;
			
			// Converts millimetres to dots at 8 per mm: 67 mm gives 536 dots wide and 60 mm gives
			// 480 dots high.
			widthDots = labelWidthMm * 8;
			heightDots = labelHeightMm * 8;
			
			StringBuffer sb = new StringBuffer();
			// Each command ends with CRLF. Size, gap, speed, density, direction and reference are
			// set, and CLS clears the buffer both before and after the counter setup.
			sb.append("SIZE ").append(labelWidthMm).append(" mm,")
					.append(labelHeightMm).append(" mm\r\n")
					.append("GAP 3 mm,0\r\n").append("CLS\r\n")
					.append("SPEED 4\r\n").append("DENSITY 7\r\n")
					.append("DIRECTION 1\r\n").append("REFERENCE 0,0\r\n")
					.append("SHIFT 0\r\n").append("SET PEEL OFF\r\n")
					.append("SET COUNTER @1 1\r\n").append("@1=\"GP3120TL\"\r\n")
					.append("CLS\r\n");
			labelCommands = sb.toString();

			activityRef = new WeakReference<PrintLabelActivity>(thisContext);
			application=(_Application) thisContext.getApplicationContext();
		}
	}

	final void startPrint(String keyId, String code, View_SaleEntity entity) {
		PrintLabelActivity activity = activityRef.get();
		// Nothing starts if the activity was collected or is finishing.
		if (activity != null && !activity.isFinishing()) {
			Thread t = new LabelPrintThread(this, activity, entity, keyId, code);
			t.start();
		}
	}
	

	private void doPrint() {
		PrintLabelActivity activity = activityRef.get();
		if (activity != null && !activity.isFinishing()) {
			// connected reflects the last connect or checkConnected call, not a live check.
			if (connected) {
				activity.searchButton.setEnabled(false);
				activity.printButton.setText(R.string.bluetooth_printing);
				// Message 5 is sent when companyId or saleCompanyName is blank, or when there is
				// no sale id and fishCodeName or brandCode is blank. For example, a sale id with a
				// blank brandCode still passes.
				if (StringUtil.isBlankOrNull(activity.companyId)
						|| StringUtil.isBlankOrNull(activity.saleCompanyName)
						|| (StringUtil.isBlankOrNull(activity.circulation_saleID) // 普通打印。
								&& (StringUtil.isBlankOrNull(activity.fishCodeName) || StringUtil.isBlankOrNull(activity.brandCode)))) {// 手工绑定品牌打印。
						messageHandler.sendEmptyMessage(5);
				} else {
					String code;
					View_SaleEntity entity;
					// With a sale id, the sale is loaded from the user's ViewSale table and its
					// code name is mapped to a code. Without one, brandCode is used with an empty
					// entity.
					if (!StringUtil.isBlankOrNull(activity.circulation_saleID)) {
						View_SaleEntity saleFilter = new View_SaleEntity();
						saleFilter.setSaleID(activity.circulation_saleID);
						entity = dao.loadByPrimaryKey(saleFilter, "ViewSale" + activity.dataSuffix);
						code = DatabaseQueries.queryGeneralCodeByName(dao, entity.getCodeName());
					} else {
						code = activity.brandCode;
						entity = new View_SaleEntity();
					}
					// The request is asynchronous; the callback carries the code and the entity on
					// to startPrint.
					ApiRequests.getTrackCode(activity.companyId, code, new PrintResponseCallback(this, code, entity));
				}
			} else {
				ToastUtil.showToast(R.string.bluetooth_not_connected_error);
			}
		}
	}
	
	public boolean connect() {
		connected = BluetoothConnection.getInstance().connect();
		outputStream = BluetoothConnection.getInstance().getOutputStream();
		return connected;
	}

	public boolean checkConnected() {
		// The flag takes the result of BluetoothConnection.disconnect. A false result also clears
		// the saved bonded address, so the next scan no longer binds that device automatically.
		connected = BluetoothConnection.getInstance().disconnect();
		if (!connected) {
			PrefsUtils.putString("BondedDeviceAddress", "");
		}
		return connected;
	}

	public void print() {
		doPrint();
	}
}
