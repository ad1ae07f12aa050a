/*
 * Volley request that sends a JSON array as its body and parses the reply as one JSON object. The
 * body string is built once in the constructor. parseNetworkResponse runs on Volley's network
 * thread and turns the raw bytes into either a success or a ParseError.
 */
package com.melrivex.ysy.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 以 JSONArray 为请求体、JSONObject 为应答的请求
 */
public class JsonArrayBodyRequest extends JsonRequest<JSONObject> {

    public JsonArrayBodyRequest(int method, String url, JSONArray jsonRequest,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null array passes a null body string to JsonRequest, not the text "null".
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header, falling back to
            // PROTOCOL_CHARSET when the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // The cache entry is derived from the reply's HTTP cache headers.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A reply that is a JSON array, or not JSON at all, ends here, so the error listener
            // receives a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
