package com.melrivex.ysy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anim.view.ViewAnimHelper;
import com.melrivex.ysy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scrolling row of page titles kept in step with a ViewPager (TabPageChangeListener). Each tab is
 * a GestureLayout holding two copies of its title, "normal" and "selected", that cross-fade while
 * the pager is dragged; the selected tab is also scaled up by zoomMax. A line under the tabs
 * follows the pager's scroll. A tap on a tab opens its page (TabStripTouchListener).
 * <p>
 * setViewPager must come after the pager's adapter is set; every page needs a non-null title.
 * With setShouldExpand(true) the spare width is spread as tab padding on the first layout after
 * setViewPager (TabStripLayoutListener), so the tabs fill the row.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Tap callbacks of the tabs, called by TabStripTouchListener.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);

        void onTabDoubleClick(int position);
    }

    /**
     * Direction of the drag in progress; IDLE when the pager rests on a page.
     */
    enum State {
        IDLE, GOING_LEFT, GOING_RIGHT
    }

    LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    OnTabClickListener tabClickListener;
    private final TabPageChangeListener pageListener = new TabPageChangeListener(this);

    /**
     * One entry per tab, holding its "normal" and "selected" title views.
     */
    List<Map<String, View>> tabViews = new ArrayList<>();
    int tabCount;
    int currentPosition;
    float currentPositionOffset;
    int selectedPosition;
    State state = State.IDLE;
    int oldPage;
    /**
     * Off until the pager first goes idle, so the first scroll events after binding don't fade.
     */
    boolean fadeEnabled;
    boolean dragging;
    boolean smoothScroll = true;
    /**
     * The selected tab is drawn at 1 + zoomMax times its size.
     */
    float zoomMax = 0.2f;
    boolean fitTabsToWidth;
    Paint tabTextPaint;
    /**
     * Title text size in pixels.
     */
    int tabTextSize;
    int totalTabTextWidth;
    /**
     * Left and right padding of every tab, in pixels.
     */
    int tabPadding;

    private int normalTextColor;
    private int selectedTextColor;
    private Paint indicatorPaint;
    private int indicatorHeight;
    /**
     * The current tab is kept this far from the left edge while scrolling.
     */
    private int scrollOffset;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);

        normalTextColor = ContextCompat.getColor(context, R.color.lightblack);
        selectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary);

        tabTextPaint = new Paint();
        tabTextPaint.setAntiAlias(true);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Receives every page event after the strip has handled it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * True spreads the tabs over the whole width. Takes effect on the layout that follows
     * setViewPager.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.fitTabsToWidth = shouldExpand;
        requestLayout();
    }

    public void setTabsExpanded(boolean expanded) {
        setShouldExpand(expanded);
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabViews.clear();
        tabCount = pager.getAdapter().getCount();
        selectedPosition = pager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // TabStripLayoutListener adds to this, once, after the next layout.
        totalTabTextWidth = 0;
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    private void addTab(int position, CharSequence title) {
        GestureLayout tab = new GestureLayout(getContext());
        TextView normal = createTitleView(title, normalTextColor);
        TextView selected = createTitleView(title, selectedTextColor);
        tab.addView(normal);
        tab.addView(selected);

        Map<String, View> views = new HashMap<>();
        views.put("normal", normal);
        views.put("selected", selected);
        tabViews.add(views);

        tab.setGestureListener(new TabStripTouchListener(this, position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        showTabState(position, position == selectedPosition);
    }

    private TextView createTitleView(CharSequence title, int color) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return view;
    }

    /**
     * Applies tabPadding and tabTextSize to every tab and shows the pager's current page as
     * selected.
     */
    void refreshTabs() {
        selectedPosition = pager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            for (View title : tabViews.get(i).values()) {
                ((TextView) title).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            showTabState(i, i == selectedPosition);
        }
    }

    private void showTabState(int position, boolean selected) {
        ViewAnimHelper.setAlpha(tabViews.get(position).get("normal"), selected ? 0f : 1f);
        ViewAnimHelper.setAlpha(tabViews.get(position).get("selected"), selected ? 1f : 0f);
        View tab = tabsContainer.getChildAt(position);
        ViewAnimHelper.setScaleX(tab, selected ? 1f + zoomMax : 1f);
        ViewAnimHelper.setScaleY(tab, selected ? 1f + zoomMax : 1f);
    }

    /**
     * Scrolls so the tab at position, moved right by offset pixels, sits scrollOffset from the
     * left edge (the first tab at rest stays at the edge).
     */
    void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (tabCount == 0 || child == null) {
            return;
        }
        int newScrollX = child.getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * True when the pager offset is too small to count, that is, the pager rests on a page.
     */
    boolean isTabLayoutJudged(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001f;
    }

    /**
     * Cross-fades and scales the tab at position (left) and the next one (right, null after the
     * last tab) for a pager offset of positionOffset: at 0 the left tab is fully selected, at 1
     * the right one. Once the pager rests (state IDLE) only position is shown as selected.
     */
    void animateFadeScale(View left, View right, float positionOffset, int position) {
        if (state == State.IDLE) {
            for (int i = 0; i < tabCount; i++) {
                showTabState(i, i == position);
            }
            return;
        }
        if (left != null) {
            ViewAnimHelper.setAlpha(tabViews.get(position).get("normal"), positionOffset);
            ViewAnimHelper.setAlpha(tabViews.get(position).get("selected"), 1f - positionOffset);
            float scale = 1f + zoomMax * (1f - positionOffset);
            ViewAnimHelper.setScaleX(left, scale);
            ViewAnimHelper.setScaleY(left, scale);
        }
        if (right != null) {
            ViewAnimHelper.setAlpha(tabViews.get(position + 1).get("normal"), 1f - positionOffset);
            ViewAnimHelper.setAlpha(tabViews.get(position + 1).get("selected"), positionOffset);
            float scale = 1f + zoomMax * positionOffset;
            ViewAnimHelper.setScaleX(right, scale);
            ViewAnimHelper.setScaleY(right, scale);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tabs scale around their centres.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            ViewAnimHelper.setPivotX(tab, tab.getWidth() * 0.5f);
            ViewAnimHelper.setPivotY(tab, tab.getHeight() * 0.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        // The line moves from the current tab towards the next one as the pager scrolls.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && nextTab != null) {
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        int height = getHeight();
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }
}
