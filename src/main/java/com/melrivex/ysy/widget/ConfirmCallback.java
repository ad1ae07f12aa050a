/*
 * Receives the text typed into an InputDialog when its confirm button is clicked.
 */
package com.melrivex.ysy.widget;

public interface ConfirmCallback {
    void onConfirmClick(String content);
}
