/*
 * Callback pair for a server JSON reply: an error message, or the parsed object.
 */
package com.melrivex.ysy.network;

import org.json.JSONObject;

/**
 * 服务器 JSON 应答回调，在主线程调用
 */
public interface JsonResponseCallback {
    void onError(String msg);

    void onResponse(JSONObject response);
}
