/*
 * Forces its height to a fixed multiple of its width, then lays out its children as a
 * RelativeLayout would.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melrivex.ysy.AttrRes;

public class FixRatioLayout extends RelativeLayout {

    /**
     * Height-to-width factor; the one-argument constructor reads no attributes, so the factor
     * stays 1 there.
     */
    private float ratio = 1;

    public FixRatioLayout(Context context) {
        super(context);
    }

    public FixRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FixRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrRes.FixRatioLayout);
        // Read from index 0 of AttrRes.FixRatioLayout, with 1 as the default.
        ratio = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth();
        // For example, width 400 with ratio 0.5 gives height 200; a ratio of 0 or less falls back
        // to a square.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (ratio > 0 ? (w * ratio) : w), MeasureSpec.EXACTLY)
        );
    }
}
