/*
 * Receives the number of selected bookmarks whenever the selection changes or is reset.
 */
package com.melrivex.ysy.main.magazine;

public interface SelectionCountListener {

    void onCountChanged(int count);

}
