/*
 * Callback for an item chosen by index and for a refresh request.
 */
package com.melrivex.ysy.main.callback;

public interface ActionCallback {
    public void onItemSelected(int index);

    void onRefresh();
}
