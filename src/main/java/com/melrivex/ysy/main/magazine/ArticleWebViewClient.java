/*
 * WebView client that keeps bundled asset pages inside the article view and hands every other link
 * to the system as an ACTION_VIEW intent.
 */
package com.melrivex.ysy.main.magazine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final MagazineArticleFragment fragment;

    ArticleWebViewClient(MagazineArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Pages under the app's asset folder load in this same WebView.
        if (url != null && url.startsWith("file:///android_asset/")) {
            view.loadUrl(url);
            return true;
        }

        // Any other URL opens in whichever app handles it. If no app does, the exception is only
        // printed and nothing opens.
        if (url != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Returning true in every case, null URLs included, stops the WebView from loading the URL
        // itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
