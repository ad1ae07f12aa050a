package com.melrivex.ysy.indexedListView;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

/**
 * Row model for IndexedListAdapter. getViewType must return a RowType ordinal, because the adapter
 * reports exactly that many view types.
 */
public abstract class IndexedListViewItem {
    public abstract int getViewType();

    public abstract View getView(LayoutInflater inflater, View convertView,
                                 int position);

    public abstract String getLabel();

    public abstract boolean toggleChecked();

    // each view may be embedded in one or more sections
    public abstract String[] getSections();

    /**
     * Keyed by list position, with entries present only for checked positions.
     */
    public HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    // The different kinds of rows we have
    public enum RowType {
        LIST_ITEM, HEADER_ITEM, SUB_HEADER_ITEM
    }
}
