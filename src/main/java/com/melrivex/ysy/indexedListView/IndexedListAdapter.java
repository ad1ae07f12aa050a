/*
 * Array adapter over IndexedListViewItem rows that lets each item build its own view and report
 * its view type. It also serves as the SectionIndexer for the fast-scroll overlay, with one
 * section per character of alphabet and "#" first.
 */
package com.melrivex.ysy.indexedListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.List;

public class IndexedListAdapter extends ArrayAdapter<IndexedListViewItem> implements SectionIndexer {
    private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public IndexedListAdapter(Context context, List<IndexedListViewItem> list) {
        super(context.getApplicationContext(), 0, list);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    /**
     * Searches from the requested section back toward 0 for the first row whose label starts with
     * that section's letter; section 0, or a search that finds nothing, gives 0. With no C labels
     * and the first B at row 5, section 3 gives 5. Every label must be non-empty.
     */
    @Override
    public int getPositionForSection(int section) {
        int position = 0;

        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                if (i == 0) {
                    return position;
                }
                if (StringMatcher.matchesPrefix(String.valueOf(getItem(j).getLabel().charAt(0)), String.valueOf(alphabet.charAt(i)))) {
                    position = j;
                    return position;
                }
            }
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[alphabet.length()];
        for (int i = 0; i < alphabet.length(); i++)
            sections[i] = String.valueOf(alphabet.charAt(i));
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(LayoutInflater.from(parent.getContext()), convertView, position);
    }

    @Override
    public int getViewTypeCount() {
        return IndexedListViewItem.RowType.values().length;
    }
}
