/*
 * Events a player page reports upward: a tile's checkbox toggled, and zoom changes.
 */
package com.melrivex.ysy.ezviz;

public interface PlayerCallback {

    void onPlayerChecked(int index);

    void onZoomChanged(boolean zoomed);
}
