/*
 * Receives the track code reply for one print request. An error or a blank trackCode sends message
 * 2 to the printer's handler. Otherwise startPrint runs with the returned code as keyId and the
 * code sent with the request as code.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

class PrintResponseCallback implements JsonResponseCallback {

	final LabelPrinter printer;
	/**
	 * Holds the code sent with the request, not the track code returned by the server.
	 */
	final String trackCode;
	final View_SaleEntity saleEntity;
	
	PrintResponseCallback(LabelPrinter printer, String trackCode, View_SaleEntity saleEntity) {
		this.printer = printer;
		this.trackCode = trackCode;
		this.saleEntity = saleEntity;
	}
	
	@Override
	public void onError(String error) {
		printer.messageHandler.sendEmptyMessage(2);
	}

	@Override
	public void onResponse(org.json.JSONObject response) {
		String code =  response.optString("trackCode");
		if (StringUtil.isBlankOrNull(code)) {
			printer.messageHandler.sendEmptyMessage(2);
		} else {
			printer.startPrint(code, trackCode, saleEntity);
		}
	}	
}
