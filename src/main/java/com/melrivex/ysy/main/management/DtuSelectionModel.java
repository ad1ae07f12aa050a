/*
 * Keeps the set of selected device items and notifies observers through java.util.Observable.
 * Every change method calls notifyObservers, but setChanged runs only when the set really changes.
 * As a result, observers hear only about real changes.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.IDtuDeviceItem;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;

/**
 * Selection model class.
 */
public class DtuSelectionModel extends Observable {

    private HashSet<IDtuDeviceItem> selectedItems = new HashSet<IDtuDeviceItem>();

    public HashSet<IDtuDeviceItem> getSelectedItems() {
        return selectedItems;
    }

    public void addItem(IDtuDeviceItem item) {
        if(!selectedItems.contains(item)) {
            selectedItems.add(item);
            setChanged();
        }
        notifyObservers();
    }

    public void setSelectedItems(HashSet<IDtuDeviceItem> selectedItems) {
        // Swaps in the caller's set by reference and does not notify observers.
        this.selectedItems = selectedItems;
    }

    public void addItems(List<IDtuDeviceItem> items) {
        // containsAll decides the outcome: if any item is new, all are added and one change is
        // flagged, while a list already in the set changes nothing.
        if (!this.selectedItems.containsAll(items)) {
            selectedItems.addAll(items);
            setChanged();
        }
        notifyObservers();
    }

    public void clearSelection() {
        if(selectedItems.size() > 0) {
            selectedItems.clear();
            setChanged();
        }
        notifyObservers();
    }

    public void removeItem(IDtuDeviceItem item) {
        if(selectedItems.contains(item)) {
            selectedItems.remove(item);
            setChanged();
        }
        notifyObservers();
    }

    public boolean containsItem(IDtuDeviceItem item) {
        return selectedItems.contains(item);
    }

    /**
     * select and deselect are aliases for addItem and removeItem.
     */
    public void select(IDtuDeviceItem item) {
        addItem(item);
    }

    public void deselect(IDtuDeviceItem item) {
        removeItem(item);
    }

}
