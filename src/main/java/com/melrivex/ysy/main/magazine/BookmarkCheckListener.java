/*
 * Keeps the adapter's selection in step with one row's checkbox. Checking adds the article under
 * its id and unchecking removes it, and either way the new selection size goes to the count
 * listener when one is set.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.CompoundButton;

import com.melrivex.ysy.bean.Article;

class BookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BookmarkAdapter adapter;
    final Article article;

    BookmarkCheckListener(BookmarkAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.selectedArticles.put(article.getArticlelID(), article);
        } else {
            // Removing an id that is not present does nothing, so a repeated uncheck leaves the
            // map unchanged.
            adapter.selectedArticles.remove(article.getArticlelID());
        }
        if (adapter.listener != null) {
            adapter.listener.onCountChanged(adapter.selectedArticles.size());
        }
    }

}
