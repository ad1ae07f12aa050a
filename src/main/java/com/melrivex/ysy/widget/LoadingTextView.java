/*
 * Shows a LoadingView with a caption inside a LinearLayout that is inflated into this frame. The
 * constructor reads orientation, gravity, text colour, text size, gap and text from styled
 * attributes, falling back to the LoadingTextView style, and applies them. setOrientation then
 * places the caption beside or below the loading view, or hides it.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivex.ysy.AttrRes;
import com.melrivex.ysy.R;

public class LoadingTextView extends FrameLayout {

    private LinearLayout container;
    private TextView textView;
    private LoadingView loadingView;
    private int padding;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices follow AttrRes.LoadingTextView: 0 is text, 1 orientation, 2 gravity, 3
        // text size, 4 text colour and 5 the gap.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrRes.LoadingTextView, defStyleAttr, R.style.LoadingTextView);
        int orientation = typedArray.getInt(1, LinearLayout.VERTICAL);
        int gravity = typedArray.getInt(2, Gravity.CENTER);
        ColorStateList textColor = typedArray.getColorStateList(4);
        // The default of 15 is in pixels, because the size is applied with COMPLEX_UNIT_PX below.
        int textSize = typedArray.getDimensionPixelOffset(3, 15);
        padding = typedArray.getDimensionPixelOffset(5, 0);
        CharSequence text = typedArray.getText(0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.loading_text_view, this, false);
        // Inflated with attachToRoot false and added by hand so that the inflated root itself is
        // kept as the LinearLayout container.
        addView(view);
        container = (LinearLayout) view;
        loadingView = view.findViewById(R.id.loading_view);
        textView = view.findViewById(R.id.loading_text);
        setOrientation(orientation);
        container.setGravity(gravity);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    public void setOrientation(int orientation) {
        // -1 hides the caption and leaves the orientation and margins as they were.
        if (orientation == -1) {
            textView.setVisibility(GONE);
        } else {
            // Margins are reset only when the orientation changes; the padding gap then goes above
            // the caption when vertical and to its left when horizontal.
            if (orientation != container.getOrientation()) {
                container.setOrientation(orientation);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (orientation == LinearLayout.VERTICAL) {
                    params.leftMargin = 0;
                    params.topMargin = padding;
                } else {
                    params.leftMargin = padding;
                    params.topMargin = 0;
                }
            }
            textView.setVisibility(VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setLoadingText(String text) {
        setText(text);
    }

}
