/*
 * Lays out adapter-supplied ImageViews in a grid of at most three rows and three columns.
 * setAdapter rebuilds the children and picks rows and columns from the item count. onMeasure
 * derives a square cell size from the available width and sets the height from the row count.
 * onLayout then places each child in its cell and attaches a click listener that carries its
 * index.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivex.ysy.adapter.DataViewProvider;
import com.melrivex.ysy.util.DisplayUtil;

public class NineGridlayout extends ViewGroup {

    /**
     * Space between cells, both across and down.
     */
    private int gap = DisplayUtil.dpToPx(3.0F);
    private final int maxColumns = 3;
    private int rows;//行
    private int columns;//列
    int childWidth = 0;
    int childHeight = 0;
    OnNineGridItemClickListener itemClickListener;
    private int contentWidth;
    private DataViewProvider adapter;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void addChildViews() {
        // The grid shape is fixed before the children are added, so onMeasure and layoutChildren
        // see the same rows and columns.
        setGridSize(adapter.getCount());
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i), generateDefaultLayoutParams());
        }
    }

    /**
     * Walks the grid row by row to find index i, which gives row i / columns and column i %
     * columns; for example, with 2 columns index 3 is row 1, column 1. An index beyond the grid
     * returns (0, 0).
     */
    private int[] getCellPosition(int i) {
        int[] position = new int[2];
        for (int m = 0; m < rows; m++) {
            for (int n = 0; n < columns; n++) {
                if (m * columns + n == i) {
                    position[0] = m;
                    position[1] = n;
                    return position;
                }
            }
        }
        return position;
    }

    private void layoutChildren() {
        if (adapter == null || adapter.getCount() == 0)
            return;
        int maxViewNum = adapter.getCount();
        for (int i = 0; i < maxViewNum; i++) {
            int[] p = getCellPosition(i);
            int left = p[1] * (childWidth + gap) + getPaddingLeft();
            int top = p[0] * (childHeight + gap) + getPaddingTop();
            int right = left + childWidth;
            int bottom = top + childHeight;
            // Every adapter view is cast to ImageView, so the adapter must supply ImageViews. The
            // listeners are recreated on each layout pass with the child's index.
            ImageView child = (ImageView) getChildAt(i);
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            child.setOnClickListener(new NineGridClickListener(this, i));
            child.layout(left, top, right, bottom);
        }
    }

    private void setGridSize(int childViewCount) {
        // Up to 3 items fill one row, 4 items use 2x2, 5 or 6 use two rows of 3, and 7 or more use
        // 3x3. Zero items give 1 row of 0 columns.
        if (childViewCount <= 3) {
            rows = 1;
            columns = childViewCount;
        } else if (childViewCount <= 6) {
            rows = 2;
            columns = 3;
            if (childViewCount == 4)
                columns = 2;
        } else {
            rows = 3;
            columns = 3;
        }
    }

    public void setAdapter(DataViewProvider adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            addChildViews();
        }
    }

    public void setOnItemClickListener(OnNineGridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of the spec is used, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentWidth = width - getPaddingLeft() - getPaddingRight();
        if (adapter != null && adapter.getCount() > 0) {
            //九宫格不一样的参数
            int childCount = adapter.getCount();
            // Cell width follows the column count chosen by setGridSize: the full width for 1
            // item, two cells for 2 or 4 items, and three cells otherwise. For example, content
            // width 300 with gap 9 gives (300 - 18) / 3 = 94 for three columns.
            if (childCount == 1) {
                childHeight = childWidth = contentWidth;
            } else if (childCount == 4 || childCount == 2) {
                childWidth = (contentWidth - gap) / 2;
                childHeight = childWidth;
            } else {
                childWidth = (contentWidth - gap * 2) / 3;
                childHeight = childWidth;
            }
            //尺寸确定
            measureChildren(
                    MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            // Height is the rows of cells plus the gaps between them; for example, 2 rows of 94
            // with gap 9 give 197. Without items, the size from super.onMeasure is kept.
            int height = childHeight * rows + (rows - 1) * gap;
            setMeasuredDimension(width, height);
        }
    }

}
