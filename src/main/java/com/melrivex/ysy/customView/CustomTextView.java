/*
 * Applies its own end ellipsis to multi-line text. On the first draw after a change that affects
 * layout, the text may have more lines than the stored maxLines (or 1 when unset). In that case it
 * is cut at the end of the last allowed line, shortened further to fit "…", and set back. The
 * uncut text is kept in fullText and returned by getText. A true needsTruncation means no check is
 * pending, and each setter that can change the layout clears it.
 */
package com.melrivex.ysy.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 有多行的时候尾部带着显示...
 */
public class CustomTextView extends AppCompatTextView {

    /** 省略号宽度 **/
    private int ellipsisWidth;
    /** 最大行数 **/
    private int maxLines;
    /** 全部文本 **/
    private CharSequence fullText;
    /** 单行 **/
    private boolean singleLine;
    /** 是否已处理截取 **/
    private boolean needsTruncation = false;
    /** 正在设置截取后的文本 **/
    private boolean settingCut;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * While cut text is shown, callers still get the full text; internal code reads the shown text
     * through super.getText.
     */
    @Override
    public CharSequence getText() {
        return fullText != null ? fullText : super.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!needsTruncation) {
            needsTruncation = true;
            Layout layout = super.getLayout();
            int linesToShow = maxLines > 0 ? maxLines : 1;

            if(layout.getLineCount() > linesToShow) {
                if (ellipsisWidth == 0) {
                    ellipsisWidth = (int)getPaint().measureText("…");
                }
                if (fullText == null) {
                    fullText = super.getText();
                }
                int width = layout.getWidth();
                int lineWidth = (int)layout.getLineWidth(linesToShow - 1);
                int lineEnd = layout.getLineEnd(linesToShow - 1);


                // The characters to drop are estimated as the overflow divided by the text size,
                // rounded up. For example, width 300, a last line of 290 and an ellipsis of 20
                // give an overflow of 10. With 14 px text that is 0 whole characters plus a
                // remainder, so one character is dropped.
                if (ellipsisWidth + lineWidth > width) {
                    int extra = ellipsisWidth + lineWidth - width;
                    int tooLongCharNum = (int)(extra / super.getTextSize());

                    lineEnd -= tooLongCharNum + ((extra % super.getTextSize()) != 0 ? 1 : 0);
                }

                // settingCut marks this setText as internal, so onTextChanged keeps fullText. A
                // text change from outside clears fullText, so the next cut starts from the new
                // text.
                settingCut = true;
                super.setText(fullText.subSequence(0, lineEnd) + "…");
                settingCut = false;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        needsTruncation = false;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        needsTruncation = false;
        if (!settingCut) {
            fullText = null;
        }
        super.onTextChanged(text, start, before, after);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // END is handled by the onDraw logic rather than the framework, and single-line mode is
        // turned off so that several lines can be laid out. Other modes go to the framework, and
        // the flag is set so onDraw skips its own cut.
        if (TextUtils.TruncateAt.END.equals(where)) {
            needsTruncation = false;

            if (singleLine) {
                setSingleLine(false);
            }
        }

        else {
            super.setEllipsize(where);
            needsTruncation = true;
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        needsTruncation = false;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // A limit of one line or less sets the flag, so onDraw never applies its own cut.
        needsTruncation = maxLines <= 1;
        super.setMaxLines(maxLines);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        needsTruncation = false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        super.setSingleLine(singleLine);
    }
}
