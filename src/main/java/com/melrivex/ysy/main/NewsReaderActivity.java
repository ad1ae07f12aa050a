/*
 * Shows one news article: onCreate reads the id extra and requests the details, and
 * ArticleResponseListener passes the returned data to showNews. showNews keeps title, image and
 * plain-text content for sharing and loads a bundled HTML page that reads the article JSON through
 * a JavaScript interface. Back and the toolbar's left button both finish through
 * BackClickListener, and onDestroy tears the WebView down.
 */
package com.melrivex.ysy.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.JsonJavascriptInterface;
import com.melrivex.ysy.main.api.NewsApi;
import com.melrivex.ysy.main.magazine.MagazineReaderActivity;
import com.melrivex.ysy.util.HtmlUtil;
import com.melrivex.ysy.util.ParseUtils;

import org.json.JSONObject;

public class NewsReaderActivity extends BaseActivity {
    public static final String TAG = MagazineReaderActivity.class.getSimpleName();

    private ImageButton leftButton;
    private ImageButton rightButton;
    private WebView webView;
    private JsonJavascriptInterface jsInterface;

    long newsId;

    /**
     * Filled by showNews for NewsShareClickListener; null until an article arrives.
     */
    String newsTitle;
    String newsImage;
    String newsContent;

    void showNews(JSONObject news) {
        // Ignores a null article and calls made while no WebView is set.
        if (webView == null || news == null) {
            return;
        }

        // A fixed share title stands in when Title is absent; the content is stored with HTML
        // stripped.
        newsTitle = news.optString("Title", "新闻分享");
        newsImage = news.optString("Image");
        newsContent = HtmlUtil.stripHtml(news.optString("NewsContent", ""));

        // The share button gets its listener only here, so it does nothing until an article has
        // loaded.
        rightButton.setOnClickListener(new NewsShareClickListener(this));

        // The page reads the article JSON through this interface
        jsInterface.setJsonObj(news.toString());
        // The interface is bound before loadUrl because a WebView exposes injected objects only to
        // pages loaded after the binding.
        webView.addJavascriptInterface(jsInterface, "a_obj");
        webView.loadUrl("file:///android_asset/news_article.html");
    }

    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(R.drawable.selector_share_button);
        jsInterface = new JsonJavascriptInterface(this);
        webView = (WebView) findViewById(R.id.news_reader_wv);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings s = webView.getSettings();
        // JavaScript lets the asset page read the article through the bound interface.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new BackClickListener(this));
        webView.setWebViewClient(new NewsReaderWebViewClient(this));
    }

    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithToolbar(R.layout.activity_news_reader, R.id.toolbar);

        initViews();
        bindListeners();

        newsId = ParseUtils.parseLong(getIntent().getStringExtra("id"));

        // Only a positive id is requested; otherwise the WebView is never loaded.
        if (newsId > 0) {
            NewsApi.queryNewsDetails(newsId, new ArticleResponseListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent first, since destroy is meant for a WebView
        // outside the view hierarchy, then stopped and emptied.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
