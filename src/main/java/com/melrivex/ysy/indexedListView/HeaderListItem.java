/*
 * Section header row that shows its label in the header layout's separator text. It reports
 * HEADER_ITEM, so the adapter recycles it only with other header rows; it cannot be checked and
 * belongs to no section list.
 */
package com.melrivex.ysy.indexedListView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;

/**
 * Section header list item
 */
public class HeaderListItem extends IndexedListViewItem {

    private String label;

    // the view can only be linked to one section
    public HeaderListItem(String section) {
        label = section;
    }

    @Override
    public int getViewType() {
        return RowType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        View view;

        // A recycled view is used as is, since its matching view type keeps it a header layout.
        if (convertView == null)
            view = inflater.inflate(R.layout.list_header, null);
        else
            view = convertView;

        TextView text = (TextView) view.findViewById(R.id.separator);
        text.setText(label);

        return view;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean toggleChecked() {
        return false;
    }

    @Override
    public String[] getSections() {
        return null;
    }
}
