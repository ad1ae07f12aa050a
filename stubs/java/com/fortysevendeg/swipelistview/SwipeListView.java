// Stand-in for SwipeListView (library not served by any registry): a plain ListView without the
// swipe gesture. A row click reports onClickFrontView, and dismiss(position) reports onDismiss
// with that position to the listener, which removes the row.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private a listener;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setSwipeListViewListener(listener) */
    public void a(a listener) {
        this.listener = listener;
    }

    /** setOffsetLeft(float): rows are not swiped open in this stand-in, so there is nothing to set. */
    public void a(float offsetLeft) {
    }

    /** dismiss(int position) */
    public void a(int position) {
        if (listener != null) {
            listener.a(new int[] {position});
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (listener != null) {
            listener.a(position);
        }
        return super.performItemClick(view, position, id);
    }
}
