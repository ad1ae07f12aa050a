/*
 * WebView client that returns true for every URL load request, so links tapped in the page do not
 * navigate the WebView; page finish needs no action.
 */
package com.melrivex.ysy.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsReaderWebViewClient extends WebViewClient {

	final NewsReaderActivity activity;

	NewsReaderWebViewClient(NewsReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

}
