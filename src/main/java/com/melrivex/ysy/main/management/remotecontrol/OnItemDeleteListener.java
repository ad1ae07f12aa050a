/*
 * Callback that receives the list position of a row to delete.
 */
package com.melrivex.ysy.main.management.remotecontrol;

public interface OnItemDeleteListener {
    void onItemDelete(int position);
}
