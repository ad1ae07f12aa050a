/*
 * Passes a selection from the first filter column to applyFilter, along with that filter view so
 * the activity can find its tab position.
 */
package com.melrivex.ysy.base;

import com.melrivex.ysy.widget.filterbar.OnFilterSelectedListener;

class FirstFilterListener implements OnFilterSelectedListener {

    final FilterListActivity owner;

    FirstFilterListener(FilterListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String item, String filter) {
        owner.applyFilter(owner.firstFilter, item, filter);
    }
}
