package com.melrivex.ysy.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.melrivex.ysy.picselect.adapter.OnAddClickListener;
import com.melrivex.ysy.widget.BottomActionDialog;

final class ReadyCallbackHolder implements OnAddClickListener {

    final Context context;
    final RecyclerView recyclerView;
    final BottomActionDialog callback;

    ReadyCallbackHolder(Context context, RecyclerView recyclerView, BottomActionDialog callback) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * Hides the soft keyboard and gives the grid focus before showing the dialog passed in, which
     * offers the ways to add an image.
     */
    @Override
    public void onAddClick() {
        KeyboardUtil.hideKeyboard(context);
        recyclerView.requestFocus();
        callback.show();
    }
}
