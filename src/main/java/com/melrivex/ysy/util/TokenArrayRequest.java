/*
 * Volley request with a JSONArray body whose headers are built fresh on each call: tokenId only
 * when non-blank, and Charset UTF-8 always. No headers from the base class's getHeaders are
 * included.
 */
package com.melrivex.ysy.util;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class TokenArrayRequest extends com.melrivex.ysy.network.JsonArrayBodyRequest {
		final String tokenId;
		TokenArrayRequest(int method, String url, org.json.JSONArray jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, String tokenId) {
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
