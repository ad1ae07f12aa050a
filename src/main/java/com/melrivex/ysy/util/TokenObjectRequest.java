/*
 * Volley JsonObjectRequest used by RequestUtil's async paths; each getHeaders call returns a new
 * map with Charset UTF-8, plus tokenId when it is not blank, and nothing from the base headers.
 */
package com.melrivex.ysy.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

final class TokenObjectRequest extends JsonObjectRequest {
		final String tokenId;
		TokenObjectRequest(int method, String url, org.json.JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, String tokenId) {
			super(method, url, jsonRequest, listener, errorListener);
			this.tokenId = tokenId;
		}
		@Override
		public Map<String, String> getHeaders() {
			Map<String, String> headers = new HashMap<>();
			if (!StringUtil.isBlankOrNull(tokenId)) {
				headers.put("tokenId", tokenId);
			}
			headers.put("Charset", "UTF-8");
			return headers;
		}
	}
