/*
 * Decides where links clicked in the browser go: returning false lets the WebView load http, https
 * and file URLs itself, while any other scheme is offered to another app through ACTION_VIEW. When
 * a page finishes loading, its non-null title is passed to the activity's setActionBarText.
 */
package com.melrivex.ysy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览器的页面跳转：网页链接在本 WebView 内打开，这样返回键能沿历史后退；
 * 其它协议（tel:、mailto: 等）交给系统处理。页面加载完后标题显示在工具栏上。
 */
class BrowserWebViewClient extends WebViewClient {
  final BrowserActivity activity;

  BrowserWebViewClient(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
      return false;
    }
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      // No app for this scheme: the link does nothing.
    }
    // True is returned even when no app took the link, so the WebView never tries to load a
    // non-web scheme itself.
    return true;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (view.getTitle() != null) {
      activity.setActionBarText(view.getTitle());
    }
  }
}
