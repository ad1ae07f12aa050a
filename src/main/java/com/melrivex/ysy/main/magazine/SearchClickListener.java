/*
 * Opens the search screen from the magazine screen when its search control is clicked, adding no
 * extras to the intent.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class SearchClickListener implements View.OnClickListener {

    final MagazineActivity activity;

    SearchClickListener(MagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        ActivityLauncher.startActivityNoExtras(activity, intent);
    }

}
