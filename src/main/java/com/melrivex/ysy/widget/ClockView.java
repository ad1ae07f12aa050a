/*
 * Draws a twelve-hour dial with 60 ticks, the numbers 3, 6, 9 and 12, and red pie slices for
 * selected minutes. The selection holds one boolean per minute of the day, and setSelection
 * chooses the AM or PM half to show. onDraw turns each run of consecutive true minutes in that
 * half into one wedge, at half a degree per minute. onMeasure forces a square view and may shrink
 * the stroke and tick sizes before drawing uses them.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrivex.ysy.R;

public class ClockView extends View {

    private float strokeWidth = 6;
    private float majorTickLength = 30;
    private float minorTickLength = 30;
    /**
     * One slot per minute of a day: indices 0 to 719 are AM and 720 to 1439 are PM.
     */
    private boolean[] selection = new boolean[1440];
    private boolean isAm;
    private Paint paint;

    public ClockView(Context context) {
        super(context);
        paint = new Paint();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    /**
     * Falls back to 50 pixels. EXACTLY uses the given size, AT_MOST takes the smaller of 50 and
     * the limit, and UNSPECIFIED keeps 50.
     */
    private int measureSize(int measureSpec) {
        int result = 50;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * Returns two points at radius from the centre, in screen coordinates with y pointing down.
     * Indices 2 and 3 are the point degree clockwise from 12 o'clock, and indices 0 and 1 the
     * opposite point. For example, 90 gives (r, 0) at 3 o'clock and 360 gives (0, -r) at 12; any
     * degree above 360 leaves all four values at 0.
     */
    private float[] pointOnCircle(float degree, float radius) {
        float[] firstQuadrant = new float[] { // 0~90
                -1f, 1f, 1f, -1f
        };

        float[] secondQuadrant = new float[] { // 90~180
                -1f, -1f, 1f, 1f
        };

        float[] thirdQuadrant = new float[] { // 180~270
                1f, -1f, -1f, 1f
        };

        float[] fourthQuadrant = new float[] { // 270~360
                1f, 1f, -1f, -1f
        };
        float[] result = new float[4];
        if (degree <= 90) {
            result[0] = firstQuadrant[0] * (float) Math.sin(degree * Math.PI / 180) * radius;
            result[1] = firstQuadrant[1] * (float) Math.cos(degree * Math.PI / 180) * radius;
            result[2] = firstQuadrant[2] * (float) Math.sin(degree * Math.PI / 180) * radius;
            result[3] = firstQuadrant[3] * (float) Math.cos(degree * Math.PI / 180) * radius;
        } else if (degree <= 180) {
            result[0] = secondQuadrant[0] * (float) Math.cos((degree - 90) * Math.PI / 180) * radius;
            result[1] = secondQuadrant[1] * (float) Math.sin((degree - 90) * Math.PI / 180) * radius;
            result[2] = secondQuadrant[2] * (float) Math.cos((degree - 90) * Math.PI / 180) * radius;
            result[3] = secondQuadrant[3] * (float) Math.sin((degree - 90) * Math.PI / 180) * radius;
        } else if (degree <= 270) {
            result[0] = thirdQuadrant[0] * (float) Math.sin((degree - 180) * Math.PI / 180) * radius;
            result[1] = thirdQuadrant[1] * (float) Math.cos((degree - 180) * Math.PI / 180) * radius;
            result[2] = thirdQuadrant[2] * (float) Math.sin((degree - 180) * Math.PI / 180) * radius;
            result[3] = thirdQuadrant[3] * (float) Math.cos((degree - 180) * Math.PI / 180) * radius;
        } else if (degree <= 360) {
            result[0] = fourthQuadrant[0] * (float) Math.cos((degree - 270) * Math.PI / 180) * radius;
            result[1] = fourthQuadrant[1] * (float) Math.sin((degree - 270) * Math.PI / 180) * radius;
            result[2] = fourthQuadrant[2] * (float) Math.cos((degree - 270) * Math.PI / 180) * radius;
            result[3] = fourthQuadrant[3] * (float) Math.sin((degree - 270) * Math.PI / 180) * radius;
        }
        return result;
    }

    /**
     * Keeps the caller's array itself, so later changes to it appear on the next redraw. In PM
     * mode, indices up to 1439 are read.
     */
    public void setSelection(boolean[] selection, boolean isAm) {
        this.selection = selection;
        this.isAm = isAm;
        invalidate();
    }

    public void setTimeSlots(boolean[] timeSlots, boolean isAm) {
        setSelection(timeSlots, isAm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side, less half the stroke, keeps the stroked rim inside the view.
        float radius = Math.min(this.getHeight() / 2, this.getWidth() / 2) - strokeWidth / 2;
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, radius, paint);
        paint.reset();
        paint.setAntiAlias(true);
        for (int i = 0; i < 60; i++) {
            float length;
            if (i % 5 == 0) {
                paint.setStrokeWidth(5);
                length = majorTickLength;
            } else {
                paint.setStrokeWidth(2);
                length = minorTickLength;
            }
            //draw dial
            canvas.drawLine(this.getWidth() / 2, Math.abs(this.getHeight() / 2 - radius), this.getWidth() / 2,
                    Math.abs(this.getHeight() / 2 - radius) + length, paint);
            // Sixty rotations of 6 degrees add up to 360, leaving the canvas unrotated for the
            // translate below.
            canvas.rotate(6, this.getWidth() / 2, this.getHeight() / 2);
        }
        //draw number
        canvas.translate(this.getWidth() / 2, this.getHeight() / 2);
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);

        for (int i = 0; i < 4; i++) {
            // Values of i from 0 to 3 give angles 90, 180, 270 and 360, which land at 3, 6, 9 and
            // 12 o'clock to match the labels (i + 1) * 3, inside the major ticks.
            float[] position = pointOnCircle((i + 1) * 360 / 4, radius - majorTickLength - 15);
            // drawText takes y as the baseline, so each label is shifted down by 9 pixels.
            canvas.drawText("" + (i + 1) * 3, position[2], position[3] + 15 - 6, paint);
        }

        paint.reset();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float currentStart = 0;
        // actualIndex is the minute within the chosen half, 0 to 719, so both halves use the same
        // angles.
        int start = isAm ? 0 : 720;
        int limit = isAm ? 720 : 1440;
        int actualIndex ;
        for (int i = start; i < limit; i++) {
            actualIndex = isAm ? i : i - 720;
            if (selection[i]) {
                // A run starts where the previous minute is unselected. At actualIndex 0 the
                // previous slot is not read, so the PM half never looks into AM, and currentStart
                // keeps its initial 0.
                if (actualIndex > 0 && !selection[i - 1]) {
                    currentStart = actualIndex / 720f * 360;
                }
                // A run ends at minute 719 or before an unselected minute; the 719 check stops
                // reads past the half. Example: AM minutes 60 to 119 give start 30 and end 60
                // degrees, drawn from -60 with sweep 30, since drawArc measures angles from 3
                // o'clock.
                if (actualIndex == 719 || (actualIndex < 719 && !selection[i + 1])) {
                    float currentEnd = (actualIndex + 1) / 720f * 360;
                    RectF rect = new RectF(-this.getWidth() / 2 + strokeWidth, -this.getHeight() / 2 + strokeWidth,
                            this.getWidth() / 2 - strokeWidth, this.getHeight() / 2 - strokeWidth);
                    canvas.drawArc(rect, currentStart - 90, currentEnd - currentStart, true, paint);
                }
            }
        }
        //draw am or pm in the centre
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        canvas.drawText(getContext().getText(isAm ? R.string.am : R.string.pm).toString(), 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
        float stroke = width / 100f;
        // Sizes only ever shrink. A 400 pixel view gives stroke 4, below 6, and tick length 20,
        // below 30; results not above 1 or 5 are ignored.
        if (stroke > 1 && stroke < strokeWidth) {
            strokeWidth = stroke;
        }
        float tickLength = width / 20f;
        if (tickLength > 5 && tickLength < majorTickLength) {
            majorTickLength = tickLength;
            minorTickLength = tickLength;
        }
    }
}
