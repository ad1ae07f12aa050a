/*
 * Static helpers that send JSON requests through RequestUtil and feed both Volley listeners into
 * one JsonResponseCallback. A parsed JSONObject goes to onResponse, and any VolleyError goes to
 * onError as text. BASE_URL is read once from ConfigProperties when the class loads. No method
 * here prepends it, so each url argument must already be complete. The variants without a token
 * pass null as tokenId.
 */
package com.melrivex.ysy.network;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.util.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口基类：地址为 BASE_URL + 路径，应答在主线程交给回调
 */
public class ApiClient {
    public static String BASE_URL = ConfigProperties.getProperties().getProperty("BASE_URL");

    public static void get(String url, JsonResponseCallback cb) {
        getWithTag(url, cb, null);
    }

    /**
     * tokenId 作为请求头 tokenId 发送
     */
    public static void getWithTag(String url, JsonResponseCallback cb, String tokenId) {
        RequestUtil.getAsync(encodeUrl(url), new Listener(cb), new ErrorListener(cb), tokenId);
    }

    public static void getWithParams(String url, HashMap<String, String> params, JsonResponseCallback cb) {
        getWithParamsAndTag(url, params, cb, null);
    }

    public static void getWithParamsAndTag(String url, HashMap<String, String> params, JsonResponseCallback cb, String tokenId) {
        // Query values are encoded by appendQueryParameter; this base url does not go through
        // encodeUrl.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        RequestUtil.getAsync(builder.build().toString(), new Listener(cb), new ErrorListener(cb), tokenId);
    }

    public static void postJsonObject(String url, JSONObject body, JsonResponseCallback cb) {
        postJsonObjectAndTag(url, body, cb, null);
    }

    public static void postJsonObjectAndTag(String url, JSONObject body, JsonResponseCallback cb, String tokenId) {
        RequestUtil.postObjectAsync(encodeUrl(url), body, new Listener(cb), new ErrorListener(cb), tokenId);
    }

    public static void postJsonArray(String url, JSONArray body, JsonResponseCallback cb) {
        // Array posts never carry a token.
        RequestUtil.postArrayAsync(encodeUrl(url), body, new Listener(cb), new ErrorListener(cb), null);
    }

    /**
     * 拼接的地址中可能带空格、中文等字符，发送前转义
     */
    static String encodeUrl(String url) {
        // Characters in the allowed list stay as they are, so the scheme, path, query separators
        // and existing percent escapes survive. A space becomes %20, and Chinese characters become
        // UTF-8 percent escapes.
        return Uri.encode(url, ":/?&=%#+,;@");
    }

    static final class Listener implements Response.Listener<JSONObject> {
        final JsonResponseCallback cb;

        Listener(JsonResponseCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onResponse(JSONObject response) {
            cb.onResponse(response);
        }
    }

    static final class ErrorListener implements Response.ErrorListener {
        final JsonResponseCallback cb;

        ErrorListener(JsonResponseCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Falls back to toString when Volley gives no message, so onError never receives null.
            cb.onError(error.getMessage() != null ? error.getMessage() : error.toString());
        }
    }
}
