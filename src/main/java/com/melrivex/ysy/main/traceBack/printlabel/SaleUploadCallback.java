/*
 * Turns the sale-upload response into handler messages: 4 on success, 2 on a network error or a
 * reply without a true "Successed".
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import com.melrivex.ysy.network.JsonResponseCallback;

//打印标签回调接口
class SaleUploadCallback implements JsonResponseCallback {
    private final PrintHandler handler;

    SaleUploadCallback(PrintHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(String message) {
        handler.printer.messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        // optBoolean gives false when the key is absent or not a boolean, so such replies count as
        // failures.
        if (response.optBoolean("Successed")) {
            handler.printer.messageHandler.sendEmptyMessage(4);
        } else {
            handler.printer.messageHandler.sendEmptyMessage(2);
        }
    }
}
