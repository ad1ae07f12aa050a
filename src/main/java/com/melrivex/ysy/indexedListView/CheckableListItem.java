/*
 * Row with a check box whose checked state lives in the inherited checkedStates map keyed by row
 * position, where presence of a key means checked. getView binds a new or recycled row and stores
 * the position as the box's id so CheckChangeListener can find the key. It also applies a one-time
 * pending check and remembers the bound box for toggleChecked.
 */
package com.melrivex.ysy.indexedListView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.melrivex.ysy.R;

/**
 * List item that may be checked/unchecked
 */
public class CheckableListItem extends IndexedListViewItem {

    private String label;
    private CheckBox checkBox;
    private String[] sections;

    // whether to set the item to checked on next get
    private boolean pendingCheck;

    public CheckableListItem(String label, String[] sections, boolean pendingCheck) {
        this.label = label;

        // each view may be embedded in one or more sections
        this.sections = sections;

        this.pendingCheck = pendingCheck;
    }

    @Override
    public int getViewType() {
        return RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        CheckBoxHolder holder;

        if (convertView == null) {
            holder = new CheckBoxHolder();

            View view = inflater.inflate(R.layout.list_item, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.list_content);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (CheckBoxHolder) convertView.getTag();
        }

        checkBox = holder.checkBox;
        checkBox.setText(label);
        checkBox.setId(position);
        if (pendingCheck) {
            checkedStates.put(position, pendingCheck);
        }
        // Only the presence of the key is tested; every stored value is true.
        checkBox.setChecked((checkedStates.get(position) == null ? false : true));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));

        // One-shot: after the first bind the initial check is not applied again, so a later
        // uncheck sticks.
        pendingCheck = false;

        return convertView;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public boolean toggleChecked() {
        // Acts on the box bound by the latest getView, so getView must have run at least once.
        checkBox.setChecked(!checkBox.isChecked());
        return checkBox.isChecked();
    }

}
