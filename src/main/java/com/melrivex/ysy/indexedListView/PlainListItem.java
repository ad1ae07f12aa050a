/*
 * Non-checkable row that inflates the plain list layout or reuses a recycled view, writes its
 * label into the content text view and reports the LIST_ITEM view type.
 */
package com.melrivex.ysy.indexedListView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;

/**
 * Normal, non-checkable list item
 */
public class PlainListItem extends IndexedListViewItem {

    private String label;

    // each view may be embedded in one or more sections
    private String[] sections;

    public PlainListItem(String label, String[] sections) {
        this.label = label;
        this.sections = sections;
    }

    @Override
    public int getViewType() {
        return RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        View view;

        if (convertView == null)
            view = inflater.inflate(R.layout.list_item_no_chk, null);
        else
            view = convertView;

        TextView text = (TextView) view.findViewById(R.id.list_content);
        text.setText(label);

        return view;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Always false, since this row has no check box to flip.
     */
    @Override
    public boolean toggleChecked() {
        return false;
    }

    @Override
    public String[] getSections() {
        // Returns the array given to the constructor, not a copy.
        return sections;
    }
}
