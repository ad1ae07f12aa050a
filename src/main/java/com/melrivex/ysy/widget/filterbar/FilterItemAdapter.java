/*
 * List adapter for the text rows of a filter column. It draws the selected row with the selected
 * drawable and the rest with the normal background, matching by text rather than position. Every
 * row shares one FilterItemClickListener, which selects the clicked row and passes its text to the
 * OnFilterItemClickListener.
 */
package com.melrivex.ysy.widget.filterbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;

import java.util.List;

public class FilterItemAdapter extends ArrayAdapter<String> {
    private View.OnClickListener itemClickListener;
    private float textSize;
    private Drawable selectedBackground;
    private int normalBackgroundRes;
    private String[] items;
    /**
     * Compared by text in getView, so rows with equal text all show as selected.
     */
    private String selectedItem = "";
    List<String> itemList;
    /**
     * -1 means no row selected yet.
     */
    int selectedIndex = -1;
    OnFilterItemClickListener listener;

    public FilterItemAdapter(Context applicationContext, List<String> itemList, int selectedBackgroundRes, int normalBackgroundRes) {
        // ArrayAdapter gets the application context, while the selected drawable is loaded from
        // the context given here.
        super(applicationContext.getApplicationContext(), 0, itemList);

        this.itemList = itemList;
        this.selectedBackground = applicationContext.getResources().getDrawable(selectedBackgroundRes);
        this.normalBackgroundRes = normalBackgroundRes;

        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new FilterItemClickListener(this);
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    /**
     * Prefers itemList, falling back to the items array; an index at or past the size is ignored
     * without a refresh.
     */
    public void selectIndex(int idx) {
        if (this.itemList != null && idx < this.itemList.size()) {
            this.selectedIndex = idx;
            this.selectedItem = this.itemList.get(idx);
            // Makes visible rows rebind so the highlight moves to the new row.
            this.notifyDataSetChanged();
        } else if (this.items != null && idx < this.items.length) {
            this.selectedIndex = idx;
            this.selectedItem = this.items[idx];
            this.notifyDataSetChanged();
        }
    }

    public void setListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        // Reuses a recycled row when one is given, so every property below must be set on each
        // bind.
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.filterbar_choose_item, parent, false);
        } else {
            view = (TextView) convertView;
        }

        // FilterItemClickListener reads this tag to learn which row was clicked.
        view.setTag(position);
        String itemText = "";
        if (this.itemList != null) {
            if (position < this.itemList.size()) {
                itemText = this.itemList.get(position);
            }
        } else if (this.items != null && position < this.items.length) {
            itemText = this.items[position];
        }

        // Any text containing 不限 is shown as just 不限, while selection still compares the full
        // text.
        if (itemText.contains("不限")) {
            view.setText("不限");
        } else {
            view.setText(itemText);
        }
        // textSize is in sp and stays 0 until setTextSize is called.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);

        if (this.selectedItem != null && this.selectedItem.equals(itemText)) {
            view.setBackground(this.selectedBackground);
        } else {
            view.setBackgroundResource(this.normalBackgroundRes);
        }

        // Left padding of 20 raw pixels.
        view.setPadding(20, 0, 0, 0);
        view.setOnClickListener(itemClickListener);

        return view;
    }
}
