/*
 * Switches the container to the page chosen in the spinner, then records that page as current and
 * tells the activity.
 */
package com.melrivex.ysy.base;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.R;

class MenuItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final BasePullToRefreshActivity activity;

    MenuItemSelectedListener(BasePullToRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position doubles as the page index, since the entries were built in page
        // order.
        PageTab pageTab = (PageTab) activity.pages.get(position);
        // The first visit detaches the current page, if shown, and adds the fragment. Later visits
        // detach the current page and attach the chosen one.
        if (pageTab.added == 0) {
            // When the current page was never placed in the container, replace fills the empty
            // container instead of detaching.
            PageTab current = (PageTab) activity.pages.get(activity.currentIndex);
            if (current.added == 1) {
                activity.getSupportFragmentManager().beginTransaction().detach(current.fragment).add(R.id.container, pageTab.fragment).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, pageTab.fragment).commit();
            }
            pageTab.added = 1;
        } else {
            // If the chosen page is already current, the same fragment is detached and reattached
            // in one transaction.
            activity.getSupportFragmentManager().beginTransaction().detach(((PageTab) activity.pages.get(activity.currentIndex)).fragment).attach(pageTab.fragment).commit();
        }
        // commit() only schedules the transaction, so currentIndex already holds the new position
        // when a newly added fragment's onAttach asks the activity for its adapter.
        activity.currentIndex = position;
        activity.onTabChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
