/*
 * Opens the article list for the tapped issue and passes its magazine id as the "m_id" extra.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.util.ActivityLauncher;

class MagazineItemClickListener implements AdapterView.OnItemClickListener {

    final MagazineFragment fragment;

    MagazineItemClickListener(MagazineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MagazineArticleListActivity.class);
        // The position indexes fragment.magazines directly, which holds because the grid adapter
        // is built over that same list.
        intent.putExtra("m_id", fragment.magazines.get(position).getMagazineId());
        ActivityLauncher.startActivityNoExtras(fragment.getActivity(), intent);
    }

}
