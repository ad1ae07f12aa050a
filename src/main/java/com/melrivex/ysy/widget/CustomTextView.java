package com.melrivex.ysy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Subclass of {@link AppCompatTextView} that supports customized ellipsize text.
 */
public class CustomTextView extends AppCompatTextView {

	/**
	 * True once truncation has been done for the current text and size. Changes to size, text,
	 * padding or spacing reset it.
	 */
	private boolean checked;
	
	private int ellipsisWidth;
	private CharSequence fullText;
	private int maxLines;
	
	private boolean singleLine;

	public CustomTextView(Context context) {
		super(context);
		checked = false;
	}
	
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checked = false;
    }
    
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checked = false;
    }
    
    @Override
    public CharSequence getText() {
    	// After truncation this returns the full original text, not the shortened text on screen.
    	return fullText != null ? fullText : super.getText();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (!checked) {
        	checked = true;
        	// Access to parent's layout, which wraps the text.
        	Layout layout = super.getLayout();
        	// maxLines of 0 (never set) is treated as one line.
        	int lines = maxLines > 0 ? maxLines : 1;
        	
        	if (layout.getLineCount() > lines) {
        		if (ellipsisWidth == 0) {
	        		// The ellipsis width is measured on the first truncation and then cached.
	        		ellipsisWidth = (int) getPaint().measureText("\u2026");
	        	}
        		
        		// The full text is taken before setText replaces it with the shortened version.
        		CharSequence text = super.getText();
        		
        		int width = layout.getWidth();
        		int lastLineWidth = (int)layout.getLineWidth(lines - 1);
        		int truncateStart = layout.getLineEnd(lines - 1);
        		
        		/*
        		 * If the last line's width plus the ellipsis's width is larger
        		 * than view's width, the last complete character shown in the view should be truncated also.
        		 */
        		if (lastLineWidth + ellipsisWidth > width) {
        			// Estimates how many characters to drop by assuming each is about textSize
        			// wide, rounding up. For example, a 25px overflow at size 20 gives 2.
        			int smallestPossibleStart = 
        					(int) ((lastLineWidth + ellipsisWidth - width) / super.getTextSize());
        			if ((lastLineWidth + ellipsisWidth - width) % super.getTextSize() != 0) {
        				smallestPossibleStart += 1;
        			}
        			truncateStart = truncateStart - smallestPossibleStart;
        		}
        		
        		// setText triggers onTextChanged, which resets checked, so the next draw checks
        		// the shortened text again.
        		// A second cut keeps the text saved by the first.
        		CharSequence original = fullText != null ? fullText : text;
        		super.setText(String.valueOf(text.subSequence(0, truncateStart)) + "\u2026");
        		// Saved after setText, since onTextChanged clears it.
        		fullText = original;
        	}
        }
        
        super.onDraw(canvas);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	checked = false;
    	super.onSizeChanged(w, h, oldw, oldh);
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    	checked = false;
    	fullText = null;
    	super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // END truncation is done by this view. Single-line mode is turned off so the text can wrap
        // and then be cut. Other modes go to the platform and turn custom truncation off.
        if (where == TextUtils.TruncateAt.END) {
        	checked = false;
        	if (singleLine) {
        		setSingleLine(false);
        	}
        } else {
            super.setEllipsize(where);
            checked = true;
        }
    }
    
    @Override
    public void setLineSpacing(float add, float mult) {
    	checked = false;
    	super.setLineSpacing(add, mult);
    }
    
    @Override
    public void setMaxLines(int maxlines) {
    	maxLines = maxlines;
    	// One line or fewer turns custom truncation off.
    	checked = maxLines <= 1 ? true : false;
    	super.setMaxLines(maxlines);
    }
    
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    	checked = false;
    	super.setPadding(left, top, right, bottom);
    }
    
    @Override
    public void setSingleLine(boolean single) {
    	this.singleLine = single;
    	super.setSingleLine(single);
    }
}
