/*
 * Pairs a spinner title with its fragment; added goes from 0 to 1 once the fragment is first
 * placed in the container and is never reset.
 */
package com.melrivex.ysy.base;

final class PageTab {
    final String title;
    final PullToRefreshFragment fragment;
    int added;

    PageTab(String title, PullToRefreshFragment fragment) {
        this.title = title;
        this.fragment = fragment;
        this.added = 0;
    }
}
