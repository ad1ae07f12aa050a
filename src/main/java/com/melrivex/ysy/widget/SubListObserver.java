/*
 * Rebuilds the SubListLinearLayout's children when its adapter changes, removing them all first
 * because fillChildren only appends.
 */
package com.melrivex.ysy.widget;

import android.database.DataSetObserver;

class SubListObserver extends DataSetObserver {
    final SubListLinearLayout owner;

    SubListObserver(SubListLinearLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {

        super.onChanged();
        owner.removeAllViews();
        owner.fillChildren();
    }
}
