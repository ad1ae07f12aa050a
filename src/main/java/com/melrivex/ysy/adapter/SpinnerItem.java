/*
 * Holds a spinner label and its tag array; StyledSpinnerAdapter disables the text and hides the
 * icon for rows with empty tags.
 */
package com.melrivex.ysy.adapter;

/**
 * 风格化Spinner的Adapter对应的Item
 */
public class SpinnerItem {

    private String text;
    private String[] tags;

    public SpinnerItem(String text, String[] tags) {
        this.text = text;
        this.tags = tags;
    }

    public String getText() {
        return text;
    }

    public String[] getTags() {
        return tags;
    }

}
