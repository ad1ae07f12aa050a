/*
 * Row of dot ImageViews marking the current page of a ViewPager. setupIndicator rebuilds one dot
 * per page, or hides the row when there is at most one page or no pager. setSelectedPosition then
 * moves the mark and notifies the optional listener. The selected dot is the one left disabled,
 * and currentIndex names it.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DisplayUtil;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {

    private int pageCount;
    int currentIndex;
    ViewPager pager;
    OnIndexChangeListener listener;
    private ArrayList<ImageView> dots = new ArrayList<ImageView>();
    private final LayoutParams dotParams;
    private Context context;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // One LayoutParams shared by every dot: 7 dp square with 4 dp on each side.
        dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.height = DisplayUtil.dpToPx(7.0F);
        dotParams.width = DisplayUtil.dpToPx(7.0F);
        dotParams.leftMargin = DisplayUtil.dpToPx(4.0F);
        dotParams.rightMargin = DisplayUtil.dpToPx(4.0F);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * 设置指示器选择位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // With one page or fewer no dots exist, so the call does nothing; otherwise
        // selectedPosition must be a dot index from 0 to pageCount - 1.
        if (pageCount > 1) {
            dots.get(currentIndex).setEnabled(true);
            dots.get(selectedPosition).setEnabled(false);
            currentIndex = selectedPosition;
            if (listener != null) {
                listener.onIndexChanged(currentIndex);
            }
        }
    }

    public void setupIndicator(int pageCount, int currentIndex, ViewPager pager) {
        this.pageCount = pageCount;
        this.currentIndex = currentIndex;
        this.pager = pager;

        // Old dots and views are cleared before the early return, so a rebuild down to one page
        // leaves none behind.
        dots = new ArrayList<>();
        removeAllViews();

        if (this.pageCount <= 1 || pager == null) {
            // INVISIBLE, not GONE, so the row keeps its space.
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);

        for (int i = 0; i < pageCount; i++) {
            ImageView dotView = new ImageView(context);
            dotView.setBackgroundResource(R.drawable.dot_selector);
            dotView.setTag(i);
            dotView.setEnabled(true);
            dotView.setLayoutParams(dotParams);

            dotView.setOnClickListener(new PageIndicatorClickListener(this, dotView));
            dots.add(dotView);
            addView(dotView);
        }

        // currentIndex must be below pageCount; setupIndicator(3, 1, pager) builds three dots and
        // disables the second. The listener is not notified here.
        dots.get(this.currentIndex).setEnabled(false);
    }

    /**
     * 初始位置
     */
    public void setupIndicatorAtFirst(int pageCount, ViewPager pager) {
        setupIndicator(pageCount, 0, pager);

    }

    public void setListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public OnIndexChangeListener getListener() {
        return listener;
    }
}
