/*
 * Opens the share dialog for the article on the reader's current page. Its link is the configured
 * share base address with the article id appended.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.util.ShareUtil;
import com.melrivex.ysy.util.StringUtil;

class ShareClickListener implements View.OnClickListener {

    final MagazineReaderActivity activity;

    ShareClickListener(MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ConfigProperties.getProperties().getProperty("ARTICLE_SHARE_URL");
        MagazineArticleFragment fragment = (MagazineArticleFragment) activity.pages.get(activity.readerPager.getCurrentItem());
        // Sharing is skipped when the base address is blank, the page fragment is missing, or the
        // article lacks an id or a title. The outcome goes to SharePlatformListener.
        if (!StringUtil.isBlankOrNull(url) && fragment != null && fragment.getArticleId() != null && fragment.getTitle() != null) {
            url = url + fragment.getArticleId();
            ShareUtil.showShareDialog(activity, fragment.getTitle(), fragment.getHeadImage(), fragment.getContent(), url, new SharePlatformListener(this));
        }
    }

}
