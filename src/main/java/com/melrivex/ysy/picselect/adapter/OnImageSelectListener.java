/*
 * Receives the whole current selection list after each pick or unpick in the grid.
 */
package com.melrivex.ysy.picselect.adapter;

import com.melrivex.ysy.picselect.bean.ImageInfo;

import java.util.ArrayList;

public interface OnImageSelectListener {

    public  void onImageSelected(ArrayList<ImageInfo> list);
    public  void onImageDeselected(ArrayList<ImageInfo> list);
}
