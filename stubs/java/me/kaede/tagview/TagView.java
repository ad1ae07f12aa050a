// Stand-in for TagView (kaede; library not served by any registry): lays its tags out left to right,
// wrapping to a new line when a row is full. Each tag is a rounded box with a TextView, plus a
// "×" TextView when the tag is deletable. Clicking a tag reports it to the click listener; clicking
// "×" removes the tag and reports it to the delete listener.
package me.kaede.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tag list and the child views in the same order, so every add or remove touches both at
 * one index, and the click handlers look a tag up by indexOf instead of keeping a position.
 * Measuring and layout both place children in rows with a 5 dp gap and wrap when the next child
 * would pass the inner width. A child wider than the row still starts at x 0 and gets that row to
 * itself.
 */
public class TagView extends ViewGroup {
    private final List<f> tags = new ArrayList<>();
    private c clickListener;
    private d deleteListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addTag(Tag) */
    public void a(f tag) {
        a(tag, tags.size());
    }

    /** Adds the tag at the given position. */
    public void a(f tag, int position) {
        tags.add(position, tag);
        addView(createTagView(tag), position);
    }

    /** getTags() */
    public List<f> a() {
        return tags;
    }

    /** remove(int position) */
    public void a(int position) {
        tags.remove(position);
        removeViewAt(position);
    }

    /** setOnTagClickListener */
    public void a(c listener) {
        this.clickListener = listener;
    }

    /** setOnTagDeleteListener */
    public void a(d listener) {
        this.deleteListener = listener;
    }

    private View createTagView(final f tag) {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(dp(8), dp(4), dp(8), dp(4));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, shape(tag.f, tag.n, tag));
        background.addState(new int[0], shape(tag.e, tag.m, tag));
        box.setBackground(background);
        box.setClickable(true);
        box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.a(tags.indexOf(tag), tag);
                }
            }
        });

        TextView text = new TextView(context);
        text.setText(tag.text);
        text.setTextColor(tag.c);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.d);
        box.addView(text);

        if (tag.g) {
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(tag.h);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.i);
            delete.setPadding(dp(6), 0, 0, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = tags.indexOf(tag);
                    if (position >= 0) {
                        a(position);
                        if (deleteListener != null) {
                            deleteListener.a(position, tag);
                        }
                    }
                }
            });
            box.addView(delete);
        }
        return box;
    }

    private GradientDrawable shape(int color, int borderColor, f tag) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(tag.j));
        shape.setStroke(dp(tag.l), borderColor);
        return shape;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = dp(5);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += childWidth + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int maxWidth = right - left - getPaddingLeft() - getPaddingRight();
        int spacing = dp(5);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int childLeft = getPaddingLeft() + x;
            int childTop = getPaddingTop() + y;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
