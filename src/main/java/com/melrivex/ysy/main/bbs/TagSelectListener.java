/*
 * Callback for a picked tag, given its id and display name.
 */
package com.melrivex.ysy.main.bbs;

public interface TagSelectListener {
    public void onTagSelected(String id, String name);
}
