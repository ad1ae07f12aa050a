/*
 * ListView that owns a FastScrollOverlay and feeds it what it needs: its size from onSizeChanged,
 * its adapter from setAdapter, a draw pass after the list's own, and first refusal on every touch.
 * Flings seen by a lazily created GestureDetector bring the overlay into view.
 * setFastScrollEnabled creates or drops the overlay, so each use checks it for null.
 */
package com.melrivex.ysy.indexedListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView supporting name scrolling:
 * Displays an overlay with section being scrolled when using the fast
 * scroller
 */
public class IndexableListView extends ListView {

    private int width;
    private int height;
    private int oldWidth;
    private int oldHeight;
    private boolean fastScrollEnabled = true;
    /**
     * Built during field initialization, before any adapter is set, so the adapter reaches it
     * later through setAdapter.
     */
    FastScrollOverlay fastScrollOverlay = new FastScrollOverlay(getContext(), this);
    private GestureDetector gestureDetector = null;

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context) {
        super(context);
    }

    /* displays the fast scrolling subsystem if needed */
    @Override
    public void draw(Canvas c) {
        super.draw(c);

        if (fastScrollOverlay != null)
            fastScrollOverlay.draw(c);
    }

    /* whether to use fast rolling, aka name scrolling */
    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch for this view, so events reach onTouchEvent below instead of child
        // views.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Kept so setFastScrollEnabled can give a newly created overlay the current bounds without
        // waiting for another size change.
        width = w;
        height = h;
        oldWidth = oldw;
        oldHeight = oldh;

        if (fastScrollOverlay != null)
            fastScrollOverlay.setBounds(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        if (fastScrollOverlay != null) {
            if (fastScrollOverlay.onTouchEvent(ev))
                intercepted = true;
        }

        if (!intercepted) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new FlingGestureListener(this));
            }

            gestureDetector.onTouchEvent(ev);

            // Events the overlay does not take still go to normal list scrolling.
            return super.onTouchEvent(ev);
        } else
            return true;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        if (fastScrollOverlay != null)
            fastScrollOverlay.setAdapter(adapter);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;

        if (fastScrollEnabled) {
            if (fastScrollOverlay == null) {
                fastScrollOverlay = new FastScrollOverlay(getContext(), this);
                // The new overlay picks up the current adapter in its constructor; its bounds come
                // from the last onSizeChanged.
                fastScrollOverlay.setBounds(width, height, oldWidth, oldHeight);
            }
        } else if (fastScrollOverlay != null) {
            fastScrollOverlay.hide();
            fastScrollOverlay = null;
        }
    }
}
