/*
 * Sends JSON requests through the application's shared Volley queue, either blocking for a
 * JSONObject reply or enqueueing with listeners. The async GET and POST-object paths build a
 * TokenObjectRequest and the POST-array path builds a TokenArrayRequest; both add a tokenId header
 * when one is given.
 */
package com.melrivex.ysy.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.melrivex.ysy._Application;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestUtil {
	
	/**
	 * Must run off the main thread, because Volley delivers replies there by default, so a call
	 * from the main thread cannot receive its reply and ends in TimeoutException after 3000 ms. A
	 * Volley error surfaces as ExecutionException. Unlike the async methods, this sends no tokenId
	 * header.
	 */
	public static org.json.JSONObject sendSync(int method, String url, org.json.JSONObject body) throws InterruptedException, ExecutionException, TimeoutException {
		RequestFuture<org.json.JSONObject> future = RequestFuture.newFuture();
		// The future serves as both listener and error listener, so it completes with either the
		// reply or the error.
		JsonObjectRequest request = new JsonObjectRequest(method, url, body, future, future);
		_Application.getInstance().getRequestQueue().add(request);
		return future.get(3000, TimeUnit.MILLISECONDS);
	}
	
	public static org.json.JSONObject getSync(String url) throws InterruptedException, ExecutionException, TimeoutException {
		return sendSync(Request.Method.GET, url, null);
	}
	
	private static void enqueueGet(int method, String url, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		// A null body means the request sends no body; the HTTP method comes from the caller,
		// which is GET in getAsync.
		enqueueObjectRequest(method, url, (org.json.JSONObject)null, listener, errorListener, tokenId);
	}
	
	/**
	 * Array bodies go through TokenArrayRequest, but responses are still handled as org.json.JSONObject.
	 */
	private static void enqueueArrayRequest(int method, String url, org.json.JSONArray jsonRequest, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		TokenArrayRequest request = new TokenArrayRequest(method, url, jsonRequest, listener, errorListener, tokenId);
		_Application.getInstance().getRequestQueue().add(request);
	}
	private static void enqueueObjectRequest(int method, String url, org.json.JSONObject jsonRequest, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		TokenObjectRequest request = new TokenObjectRequest(method, url, jsonRequest, listener, errorListener, tokenId);
		_Application.getInstance().getRequestQueue().add(request);
	}
	
	/**
	 * Listeners run on Volley's delivery thread, which is the main thread by default; a blank or
	 * null tokenId leaves the header out.
	 */
	public static void getAsync(String url, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		enqueueGet(Request.Method.GET, url, listener, errorListener, tokenId);
	}
	
	public static void postArrayAsync(String url, org.json.JSONArray jsonRequest, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		enqueueArrayRequest(Request.Method.POST, url, jsonRequest, listener, errorListener, tokenId);
	}
	
	public static void postObjectAsync(String url, org.json.JSONObject jsonRequest, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener, String tokenId) {
		enqueueObjectRequest(Request.Method.POST, url, jsonRequest, listener, errorListener, tokenId);
	}
}
