/*
 * Attached by BarFollowFragment to the find-bar button of its empty view when the user is logged
 * in.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

class FindBarClickListener implements View.OnClickListener {
    final BarFollowFragment fragment;

    FindBarClickListener(BarFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
