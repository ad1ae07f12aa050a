package com.melrivex.ysy;

/**
 * Attribute arrays that the custom views in widget/ pass to obtainStyledAttributes. They are the
 * styleables of res/values/attrs_widget.xml, so the indexes the views read are the positions of
 * the attributes there.
 */
public final class AttrRes {

    private AttrRes() {
    }

    /**
     * Read by PanelAttributes, indexes 0 to 18.
     */
    public static final int[] DashBoardPanel = R.styleable.DashBoardPanel;

    /**
     * Only index 0, the height as a fraction of the width.
     */
    public static final int[] Slider = R.styleable.Slider;

    /**
     * Indexes 0 to 5: text, orientation, gravity, text size, text colour, padding.
     */
    public static final int[] LoadingTextView = R.styleable.LoadingTextView;

    /**
     * Only index 0, the height as a fraction of the width.
     */
    public static final int[] FixRatioLayout = R.styleable.FixRatioLayout;
}
