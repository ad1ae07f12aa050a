/*
 * Opens the reader when a plain article row is tapped, passing it the activity's whole article
 * list and the tapped article's position in that list. Rows of any other type ignore the tap.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.bean.IMagazineArticleListViewItem;
import com.melrivex.ysy.util.ActivityLauncher;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    final MagazineArticleListActivity activity;

    ArticleItemClickListener(MagazineArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IMagazineArticleListViewItem item = activity.items.get(position);
        // Only rows whose type is the LIST_ITEM ordinal carry an article to open.
        if (item.getViewType() == IMagazineArticleListViewItem.RowType.LIST_ITEM.ordinal()) {
            Intent intent = new Intent(activity, MagazineReaderActivity.class);
            // lastIndexOf compares by equals, so an article listed twice sends its later position,
            // and one not found sends -1.
            intent.putExtra("index", activity.articles.lastIndexOf(item.getArticle()));
            intent.putParcelableArrayListExtra("list", activity.articles);
            ActivityLauncher.startActivityNoExtras(activity, intent);
        }
    }

}
