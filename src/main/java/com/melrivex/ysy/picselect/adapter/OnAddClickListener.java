/*
 * Callback fired when the user taps the add row of the selected images.
 */
package com.melrivex.ysy.picselect.adapter;

public interface OnAddClickListener {
    public  void onAddClick();
}
