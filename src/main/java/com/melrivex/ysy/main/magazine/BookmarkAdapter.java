/*
 * List adapter for bookmarked articles with an edit mode in which every row shows a checkbox.
 * Checked articles are kept by article id in selectedArticles, which BookmarkCheckListener writes
 * and which removeSelected and getSelectedIdsJson read. Each mode change clears the selection and
 * reports a count of zero, so no selection carries over from one mode to the next.
 */
package com.melrivex.ysy.main.magazine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.util.MapUtils;

import java.util.HashMap;

public class BookmarkAdapter extends WeakActivityListAdapter<Article> {

    private boolean editMode;
    /**
     * Keyed by article id, so checking the same article again keeps a single entry. It is
     * package-visible because BookmarkCheckListener writes it directly.
     */
    HashMap<Long, Article> selectedArticles = new HashMap<>();
    SelectionCountListener listener;

    public BookmarkAdapter(Activity activity, SelectionCountListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setEditMode(boolean on) {
        editMode = on;
        // Clearing comes before the refresh, so rebuilt rows come up unchecked and the count label
        // reads 0.
        selectedArticles.clear();
        listener.onCountChanged(0);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Removes each selected Article from the backing list by equals, then refreshes once.
     * selectedArticles itself is left unchanged.
     */
    public void removeSelected() {
        for (Long id : selectedArticles.keySet()) {
            this.getItems().remove(selectedArticles.get(id));
        }
        this.notifyDataSetChanged();
    }

    public String getSelectedIdsJson() {
        // The id string for the delete request is built from the selection's keys alone.
        return MapUtils.joinKeys(selectedArticles);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BookmarkViewHolder holder;
        final Article item = getItem(position);
        // A row is inflated only when no recycled view is given. The holder stored in the tag
        // caches both child lookups, so recycled rows skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false);
            holder = new BookmarkViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.article_cb);
            holder.titleView = (TextView) view.findViewById(R.id.article_title_tv);
            view.setTag(holder);
        } else {
            holder = (BookmarkViewHolder) view.getTag();
        }

        holder.titleView.setText(item.getTitle());

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Detach the listener first so restoring the checked state of a recycled view does not fire it
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedArticles.containsKey(item.getArticlelID()));
            // A fresh listener on each bind ties the checkbox to the article now shown, not to the
            // one the recycled row held before.
            holder.checkBox.setOnCheckedChangeListener(new BookmarkCheckListener(this, item));
        } else {
            // Outside edit mode the checkbox is GONE, so it takes no space in the row.
            holder.checkBox.setVisibility(View.GONE);
        }

        return view;
    }

}
