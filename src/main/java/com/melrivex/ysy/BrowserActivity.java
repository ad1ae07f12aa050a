/*
 * Hosts a WebView that opens the URL passed in the launch intent and gives the user several ways
 * to leave it. The toolbar back button, handleBack and a rightward edge swipe all run
 * goBackOrExit, which steps back through page history and finishes only when no history is left.
 * The close button finishes at once. Every touch is also fed to an edge-swipe detector.
 */
package com.melrivex.ysy;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringUtil;

/**
 * 通用的浏览器
 */
public class BrowserActivity extends BaseActivity {
  private String url;

  private ImageButton backButton;
  private ImageButton closeButton;

  WebView webView;

  private GestureNavDetector gestureDetector;

  final void goBackOrExit() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      ActivityLauncher.finishWithAnim(this);
    }
  }

  @Override
  public void handleBack() {
    goBackOrExit();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The detector's result is ignored, so a fling still reaches the page as ordinary touches.
    gestureDetector.onTouchEvent(ev);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentWithToolbar(R.layout.activity_browser, R.id.toolbar);
    // Without extras, url stays null and no page is loaded.
    if (getIntent().getExtras() != null) {
      url = getIntent().getStringExtra("url");
    }

    webView = (WebView) findViewById(R.id.browser_webview);
    final WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    webView.setWebViewClient(new BrowserWebViewClient(this));

    backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
    closeButton = (ImageButton) findViewById(R.id.actionbar_right_btn);

    closeButton.setImageResource(R.drawable.close_button_selector);

    // Must exist before the first touch, since dispatchTouchEvent calls it without a check.
    gestureDetector = new GestureNavDetector(this, new BrowserNavigationCallback(this));
    backButton.setOnClickListener(new BackClickListener(this));
    closeButton.setOnClickListener(new CloseClickListener(this));
    if (!StringUtil.isBlankOrNull(url)) {
      webView.loadUrl(url);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The view is detached from its parent before it is stopped and destroyed, so it is no longer
    // in the layout when released.
    if (null != webView) {
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.stopLoading();
      webView.removeAllViews();
      webView.destroy();
    }
  }

}
