/*
 * Receives the adapter position of a tapped selected-image thumbnail.
 */
package com.melrivex.ysy.picselect.adapter;

public interface OnItemClickListener {
    public  void onItemClick(int index);

}
