/*
 * Passes a selection from the right-hand filter column to applyFilter, along with that filter view
 * so the activity can find its tab position.
 */
package com.melrivex.ysy.base;

import com.melrivex.ysy.widget.filterbar.OnRightFilterSelectedListener;

class SecondFilterListener implements OnRightFilterSelectedListener {

    final FilterListActivity owner;

    SecondFilterListener(FilterListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String item, String filter) {
        owner.applyFilter(owner.secondFilter, item, filter);
    }

}
