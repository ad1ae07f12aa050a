/*
 * A ViewPager whose swiping can be turned off and whose height can follow its content. With
 * swiping off, it neither intercepts nor handles touch events, so user drags do not move pages.
 * With a wrap_content height, it measures its child pages and uses the tallest as its exact
 * height.
 */
package com.melrivex.ysy.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义ViewPager
 */
public class CustomViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is read on each touch event, so a change takes effect from the next event.
     */
    public void setSwipeEnabled(boolean swipeEnabled){
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            int maxHeight = 0;
            for(int i = 0 ;i<getChildCount();++i){
                View childView = getChildAt(i);
                // An unspecified height spec lets each child report its full natural height. Only
                // the pages currently added as children are measured.
                childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
                int height = childView.getMeasuredHeight();
                if(height > maxHeight){
                    maxHeight = height;
                }
            }
            int measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            heightMeasureSpec = measureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled ? super.onTouchEvent(ev) : false;
    }
}
