// Stand-in for SwipeListView's BaseSwipeListViewListener (library not served by any registry):
// every callback does nothing unless overridden. This stand-in list calls a(int) on a row click
// and a(int[]) on dismiss; it has no swipe gesture, so the other callbacks are not called.
package com.fortysevendeg.swipelistview;

public class a {

    /** onClickFrontView(int position) */
    public void a(int position) {
    }

    /** onClickBackView(int position) */
    public void b(int position) {
    }

    /** onListChanged() */
    public void a() {
    }

    /** onOpened(int position, boolean toRight) */
    public void a(int position, boolean toRight) {
    }

    /** onClosed(int position, boolean fromRight) */
    public void b(int position, boolean fromRight) {
    }

    /** onStartOpen(int position, int action, boolean right) */
    public void a(int position, int action, boolean right) {
    }

    /** onStartClose(int position, boolean right) */
    public void c(int position, boolean right) {
    }

    /** onDismiss(int[] reverseSortedPositions) */
    public void a(int[] reverseSortedPositions) {
    }

    /** onMove(int position, float x) */
    public void a(int position, float x) {
    }
}
