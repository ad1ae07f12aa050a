/*
 * Shows search keywords in an adapter view as single-line, start-aligned text cells on a white
 * background. Each cell has the same padding on every side, read once from a dimension resource
 * through the application instance. An odd keyword count is rounded up to the next even number of
 * items. The extra item maps to a null keyword and shows empty text.
 */
package com.melrivex.ysy.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.bean.SearchKeyword;
import com.melrivex.ysy.widget.CustomTextView;

import java.util.ArrayList;

public class SearchKeywordAdapter extends BaseAdapter {

    /**
     * May be null, which getCount reports as zero items.
     */
    private ArrayList<SearchKeyword> keywords;
    /**
     * Pixel size of general_padding, applied to all four sides of every newly created cell.
     */
    private int padding;

    public SearchKeywordAdapter(ArrayList<SearchKeyword> keywords) {
        this.keywords = keywords;
        padding = _Application.getInstance().getResources().getDimensionPixelSize(R.dimen.general_padding);
    }

    public SearchKeyword getKeyword(int index) {
        // Positions past the end, such as the extra slot getCount adds for an odd count, give null
        // instead of throwing.
        return index < keywords.size() ? keywords.get(index) : null;
    }

    @Override
    public int getCount() {
        if (keywords == null) {
            return 0;
        } else {
            // An odd count gains one blank slot: 5 keywords give 6 items, while 4 keywords give 4.
            return keywords.size() % 2 == 1 ? keywords.size() + 1 : keywords.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return getKeyword(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchKeyword keyword = getKeyword(i);
        // Only a new cell gets its background, padding, gravity and line limit; a recycled view
        // already carries them.
        if (view == null) {
            view = new CustomTextView(viewGroup.getContext());
            view.setBackgroundResource(R.color.white);
            view.setPadding(padding, padding, padding, padding);
            ((TextView) view).setGravity(Gravity.START);
            ((TextView) view).setMaxLines(1);
        }
        // The text is set on every call so a recycled cell never keeps an earlier keyword; the
        // blank slot shows an empty string.
        if (keyword == null) {
            ((TextView) view).setText("");
        } else {
            ((TextView) view).setText(keyword.getSearchKeyword());
        }
        return view;
    }

}
