/*
 * Adapts a list of mixed article-list rows, with each row building its own view and reporting its
 * own type, so ListView only recycles views between rows of the same kind.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melrivex.ysy.bean.IMagazineArticleListViewItem;

import java.util.List;

public class ArticleListAdapter extends ArrayAdapter<IMagazineArticleListViewItem> {

    public ArticleListAdapter(Context context, List<IMagazineArticleListViewItem> list) {
        // Resource id 0 is harmless here because getView is overridden and never inflates the
        // superclass layout.
        super(context, 0, list);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(LayoutInflater.from(parent.getContext()), convertView, position);
    }

    @Override
    public int getViewTypeCount() {
        // Every RowType is counted, so each row's getViewType must return an ordinal from 0 to
        // count-1.
        return IMagazineArticleListViewItem.RowType.values().length;
    }

}
