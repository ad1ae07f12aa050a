/*
 * Notified with an index when it changes and when it is reset.
 */
package com.melrivex.ysy.widget;

public interface IndexCallback {
    void onIndexChanged(int newIndex);

    void onIndexReset(int index);
}
