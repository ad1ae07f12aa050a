/*
 * Adapter for a mixed list of banners, DTU data rows and remote-control rows, where each row
 * builds its own view and receives the adapter in getView. Selection lives in a DtuSelectionModel
 * that the adapter observes, so each notified change is passed to the optional
 * DtuSelectionListener with the current selected set. Edit mode is a flag that rows can read
 * through isEditMode, and sortItems orders rows within each section bounded by banners.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.DtuListItemBanner;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;

/**
 * DTU设备/遥控设备列表适配器
 */
public class DtuDeviceListAdapter extends WeakActivityListAdapter<IDtuDeviceItem> implements Observer {
    public DtuDeviceListAdapter(Activity activity, ArrayList<IDtuDeviceItem> items) {
        this(activity, items, false);
    }

    public DtuDeviceListAdapter(Activity activity, ArrayList<IDtuDeviceItem> items, boolean editMode) {
        super(activity, items);
        this.editMode = editMode;
        observeSelection();
    }

    private void observeSelection() {
        selection.addObserver(this);
    }


    private DtuSelectionModel selection = new DtuSelectionModel();
    private DtuSelectionListener selectionListener;
    private boolean editMode;

    public void setSelectionListener(DtuSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setEditMode(boolean value) {
        this.editMode = value;
        notifyDataSetChanged();
    }

    /**
     * true passes the whole item list, banners too, to the selection model; false clears the
     * selection. Both cases redraw the list.
     */
    public void setSelectionMode(boolean value) {
        if (value) {
            selection.addItems(items);
        } else {
            selection.clearSelection();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public HashSet<IDtuDeviceItem> getSelectedItems() {
        return selection.getSelectedItems();
    }

    public DtuSelectionModel getSelection() {
        return selection;
    }

    /**
     * DtuDeviceItemComparator decides the order. Each run between banners is sorted on its own, so
     * the banners and their sections keep their places.
     */
    public void sortItems() {
        int start = 0;
        // The loop runs one step past the end so that the last section is sorted too. For example,
        // [B1, a, b, B2, c] sorts [a, b] when i is 3 and [c] when i is 5, while a banner at index
        // 0 gives an empty first section.
        for (int i = 0; i <= items.size(); i++) {
            if (i == items.size() || items.get(i) instanceof DtuListItemBanner) {
                Collections.sort(items.subList(start, i), new DtuDeviceItemComparator(this));
                start = i + 1;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IDtuDeviceItem item = getItem(position);

        // Maps each row class to an enum ordinal, so getViewTypeCount covers every value; any
        // other class gets INVALID.
        return item instanceof DtuListItemBanner ? DtuItemType.HEADER.ordinal() : (
                item instanceof DtuDataItemWithDashboard ? DtuItemType.DTU_DATA_ITEM.ordinal() : (
                        item instanceof RemoteControlDeviceItem ? DtuItemType.REMOTE_CONTROL_ITEM.ordinal() : DtuItemType.INVALID.ordinal()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row builds or reuses its own view from convertView; the adapter only attaches a
        // click listener.
        View itemView = getItem(position).getView(LayoutInflater.from(parent.getContext()), position, convertView, DtuDeviceListAdapter.this);

        // Every view type falls into the default branch, so each row, banners included, gets a
        // DtuDeviceItemClickListener bound to its item.
        switch (DtuItemType.values()[getItemViewType(position)]) {
            default:
                final IDtuDeviceItem item = getItem(position);
                itemView.setOnClickListener(new DtuDeviceItemClickListener(this, item));
                break;
        }
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return DtuItemType.values().length;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Without a listener, selection changes are not passed on.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selection.getSelectedItems());
        }
    }
}
