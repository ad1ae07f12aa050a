/*
 * Loads one article's details from the journal API and renders them in a WebView through a bundled
 * HTML page, which reads the JSON via a JavaScript bridge. onCreateView reads the article id,
 * registers as an observer on the host reader activity's shared ReaderSettings and starts the
 * request. onResponse then shows the article, or onError shows a network error view with a retry
 * click. Changes to the shared settings reach update, which adjusts text zoom and calls a page
 * script for night mode. onDestroyView removes the observer, destroys the WebView and clears
 * pending handler tasks.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.base.BaseFragment;
import com.melrivex.ysy.bean.JsonJavascriptInterface;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.HtmlUtil;

import java.util.Observable;
import java.util.Observer;

public class MagazineArticleFragment extends BaseFragment implements JsonResponseCallback,
        Observer {
    /**
     * Package-private so ArticleShowRunnable can reveal it. It is null after onDestroyView, and
     * showArticle and update check for that.
     */
    WebView webView;

    private long articleId;
    /**
     * These are filled only by a successful response; until then the getters return null.
     */
    private String title, headImage, content;

    private JsonJavascriptInterface jsInterface;
    private ReaderSettings readerSettings;

    public static MagazineArticleFragment newInstance(long articleId) {
        Bundle args = new Bundle();
        args.putLong("articleId", articleId);

        MagazineArticleFragment fragment = new MagazineArticleFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void showArticle(org.json.JSONObject response) {
        if (webView != null && response != null) {
            // A fixed fallback title is used when "Title" is absent.
            title = response.optString("Title", "文章分享");
            headImage = response.optString("HeadImage");
            // Holds the ArticleContent text with HTML stripped, or an empty string when the field
            // is missing.
            content = HtmlUtil.stripHtml(response.optString("ArticleContent", ""));

            // The whole JSON goes to the bridge under the name "a_obj" for the asset page's
            // scripts. It is added before loadUrl because a WebView exposes an added interface
            // only to pages loaded afterwards.
            jsInterface.setJsonObj(response.toString());
            webView.addJavascriptInterface(jsInterface, "a_obj");

            // Hidden while the asset page renders; ArticleShowRunnable shows it again 500 ms
            // later.
            webView.setVisibility(View.GONE);

            if (readerSettings.isNightMode())
                webView.loadUrl("file:///android_asset/article_night.html");
            else
                webView.loadUrl("file:///android_asset/article.html");

            // A fixed 500 ms delay reveals the page; it is not tied to page completion, since the
            // client's onPageFinished does nothing. Posting on handler lets onDestroyView cancel
            // it.
            handler.postDelayed(new ArticleShowRunnable(this), 500);
        }
    }

    /**
     * The backgrounds follow readerSettings.isNightMode() rather than the parameter, and the
     * WebView is not null-checked here. update calls this only when webView is non-null.
     */
    private void applyNightMode(boolean nightMode) {
        if (loadingView != null)
            loadingView.setBackgroundResource(readerSettings.isNightMode() ?
                    R.color.colorPrimaryNight : R.color.colorPrimary);

        if (networkErrorView != null)
            networkErrorView.setBackgroundResource(readerSettings.isNightMode() ?
                    R.color.colorPrimaryNight : R.color.colorPrimary);

        // 调用javascript的切换日间/夜间模式方法
        webView.loadUrl("javascript:changeNightMode(" + nightMode + ");");
    }

    @Override
    protected void showNetworkError() {
        // Reuses a view already tagged "network_error", so repeated errors never add a second one.
        // Only a newly created view gets its height, retry listener and tag, and hides the loading
        // view.
        networkErrorView = contentContainer.findViewWithTag("network_error");
        if (networkErrorView == null) {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout
                            .network_error_view,
                    contentContainer, false);
            // The minimum height is the screen height minus two action bar heights. For example, a
            // 1920 px screen with a 112 px bar gives 1696 px.
            networkErrorView.setMinimumHeight(_Application.getInstance().getScreenHeight() -
                    getActivity().getResources().getDimensionPixelSize(R.dimen.actionbar_size) * 2);
            networkErrorView.setOnClickListener(new RetryClickListener(this));
            networkErrorView.setTag("network_error");
            hideLoading();
            contentContainer.addView(networkErrorView);
        }

        // Runs on every call, so an existing error view also follows the current day or night
        // mode.
        networkErrorView.setBackgroundResource(readerSettings.isNightMode() ?
                R.color.colorPrimaryNight : R.color.colorPrimary);
    }

    @Override
    protected void onNetworkRetry() {
        // Requests the same article again with this fragment as the callback. RetryRunnable calls
        // this after the retry delay.
        JournalApi.queryArticleDetails(articleId, this);
    }

    @Override
    protected void showLoading() {
        // Does nothing until onCreateView has set contentContainer.
        if (contentContainer != null) {
            // The "loading" tag lets repeated calls reuse one loading view instead of stacking new
            // ones.
            loadingView = contentContainer.findViewWithTag("loading");
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view,
                        contentContainer, false);
                loadingView.setMinimumHeight(_Application.getInstance().getScreenHeight() -
                        getActivity().getResources().getDimensionPixelSize(R.dimen.actionbar_size) *
                                2);
                loadingView.setTag("loading");
                contentContainer.addView(loadingView);
            }

            loadingView.setBackgroundResource(readerSettings.isNightMode() ? R.color
                    .colorPrimaryNight : R.color.colorPrimary);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getContent() {
        return content;
    }

    public Long getArticleId() {
        return articleId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The cast requires the host to be a MagazineReaderActivity; any other host throws
        // ClassCastException.
        MagazineReaderActivity activity = (MagazineReaderActivity) getActivity();

        jsInterface = new JsonJavascriptInterface(getActivity());
        articleId = getArguments().getLong("articleId");
        // Every article fragment in the reader shares the activity's one textSettings object.
        readerSettings = activity.textSettings;
        // Each observer added here must be removed in onDestroyView, otherwise the settings would
        // keep notifying a destroyed view.
        readerSettings.addObserver(this);

        View root = inflater.inflate(R.layout.fragment_magazine_reader, container, false);
        webView = (WebView) root.findViewById(R.id.reader_webview);
        contentContainer = (ViewGroup) root.findViewById(R.id.reader_layout);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The initial zoom comes from the shared settings as a text zoom percentage.
        webSettings.setTextZoom(readerSettings.getTextSize());

        webView.setWebViewClient(new ArticleWebViewClient(this));

        // An id of zero or below skips the request, leaving a blank WebView with no loading view.
        if (articleId > 0) {
            showLoading();
            JournalApi.queryArticleDetails(articleId, this);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guarding on webView makes a second call a no-op. The observer is removed before the
        // WebView is destroyed, so update cannot touch a destroyed view.
        if (webView != null) {
            readerSettings.deleteObserver(this);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            // Drops any pending ArticleShowRunnable or RetryRunnable posted to handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onError(String error) {
        showNetworkError();
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        // optJSONObject yields null when "data" is missing or not an object, and showArticle then
        // does nothing.
        showArticle(response.optJSONObject("data"));
    }

    @Override
    public void update(Observable observable, Object o) {
        if (webView != null) {
            // Both settings are reapplied on every notification, because the observable does not
            // say which value changed.
            webView.getSettings().setTextZoom(((ReaderSettings) observable).getTextSize());
            applyNightMode(((ReaderSettings) observable).isNightMode());
        }
    }
}
