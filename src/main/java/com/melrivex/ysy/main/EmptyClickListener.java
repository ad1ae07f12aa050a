/*
 * Click handler that ignores every click. Installing it still makes the view clickable, as
 * setOnClickListener always does.
 */
package com.melrivex.ysy.main;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    EmptyClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
