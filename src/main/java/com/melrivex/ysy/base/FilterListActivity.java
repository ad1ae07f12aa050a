/*
 * Pull-to-refresh list activity with up to two filter dropdowns in an ExpandTabView. setupFilters
 * uses its index argument to build a single-column filter from the first menu, a right-column
 * filter from the second menu, or both. It labels each tab with its menu's first key. When an
 * entry is picked, applyFilter closes the popup. If the entry's label differs from the tab's
 * current text, it updates the tab and passes the filter term and tab position to onFilterChanged.
 */
package com.melrivex.ysy.base;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.widget.filterbar.ExpandTabView;
import com.melrivex.ysy.widget.filterbar.FilterRightColumn;
import com.melrivex.ysy.widget.filterbar.FilterSingleColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 带筛选器的Activity基类
 */
public abstract class FilterListActivity<T> extends BasePullToRefreshActivity<T> {

    FilterSingleColumn firstFilter;
    FilterRightColumn secondFilter;
    /**
     * Each filter's tab position equals its index in this list.
     */
    private ArrayList<View> filterViews;
    private ExpandTabView expandTabView;

    public FilterListActivity() {
        filterViews = new ArrayList<>();
    }

    protected abstract void onFilterChanged(int spinnerIndex, String selectedItem);

    /**
     * Matches by identity, so a view not added by setupFilters gives -1.
     */
    private int indexOfView(View view) {
        int index = -1;
        for (int i = 0; i < filterViews.size(); ++i) {
            if (filterViews.get(i) == view) {
                index = i;
                break;
            }
        }
        return index;
    }

    void applyFilter(View view, String menuItem, String filterTerm) {
        expandTabView.dismissPopup();
        int index = indexOfView(view);
        // Picking the entry that the tab already shows triggers no change.
        if (index >= 0 && !expandTabView.getToggleText(index).equals(menuItem)) {
            expandTabView.setToggleText(menuItem, index);
            onFilterChanged(index, filterTerm);
        }
    }

    protected void setupFilters(int index, LinkedHashMap<String, String>...menuArrays) {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        // Index 0, 3 or 6 adds the first filter, and 2, 5, 3 or 6 adds the second. So 3 and 6 give
        // both filters, 0 gives only the first, 2 and 5 give only the second, and any other value
        // gives none.
        if (index == 0 || index == 3 || index == 3 || index == 6) {
            firstFilter = new FilterSingleColumn(this, menuArrays[0]);
            firstFilter.setListener(new FirstFilterListener(this));
            filterViews.add(firstFilter);
        }
        if (index == 2 || index == 5 || index == 3 || index == 6) {
            secondFilter = new FilterRightColumn(this, menuArrays[1]);
            secondFilter.setListener(new SecondFilterListener(this));
            filterViews.add(secondFilter);
        }
        expandTabView.setContentViews(filterViews);

        for (int i = 0; i < filterViews.size(); ++i) {
            // Tabs from the second filter read menuArrays[1], which must then exist.
            LinkedHashMap<String, String> menu = filterViews.get(i) == firstFilter ? menuArrays[0] : menuArrays[1];
            // Uses the first key in insertion order; an empty menu throws NoSuchElementException.
            String toggleText = menu.keySet().iterator().next();
            expandTabView.setToggleText(toggleText, i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loads the shared filter-list layout through setupActivity.
        super.setupActivity(savedInstanceState, R.layout.activity_history_with_filter, -1, null);
    }

}
