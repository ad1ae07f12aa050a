/*
 * Forwards a footer add-button click to the adapter's add listener, read at click time. Does
 * nothing when no listener is set.
 */
package com.melrivex.ysy.picselect.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;

    AddClickListener(SelectedImageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.addClickListener != null)
            adapter.addClickListener.onAddClick();
    }
}
