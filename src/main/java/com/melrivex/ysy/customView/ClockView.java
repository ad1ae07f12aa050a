/*
 * Draws a 12-hour dial with an outer ring, 60 minute ticks, the labels 3, 6, 9 and 12, and red pie
 * wedges for the active minutes of either the morning or the afternoon half of a day. setSchedule
 * supplies a per-minute flag array and the half to show, then requests a redraw. onMeasure forces
 * a square size and shrinks the ring width and tick length to suit it before onDraw uses them.
 * onDraw draws the ticks by rotating the canvas, then moves the origin to the center for the
 * labels, wedges and the AM/PM caption.
 */
package com.melrivex.ysy.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrivex.ysy.R;

public class ClockView extends View {
    private float ringWidth = 6;
    private float longTickLength = 30;
    private float shortTickLength = 30;

    /**
     * Holds one flag per minute of the day, with index = hour * 60 + minute, giving 1440 entries.
     * Morning mode reads indices 0 to 719 and afternoon mode reads 720 to 1439.
     */
    private boolean[] activeMinutes = new boolean[1440];
    private boolean amMode;

    private Paint paint = new Paint();

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockView(Context context) {
        super(context);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps it at 50 px, and an unspecified spec gets 50 px.
     */
    private int measureDimension(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(50, specSize);
        } else {
            result = 50;
        }

        return result;
    }

    /**
     * Returns both ends of a diameter at the given angle, measured clockwise from 12 o'clock in
     * canvas coordinates where y grows downward. Indices 2 and 3 hold the point at that angle, and
     * indices 0 and 1 hold the opposite point. For 90 this gives (radius, 0), the 3 o'clock
     * position; for 360 it gives (0, -radius). Angles above 360 leave all four values at zero.
     */
    private float[] computeEndpoints(float degree, float radius) {
        float[] endpoints = new float[4];

        if (degree <= 90) {
            endpoints[0] = -(float) Math.sin(degree*Math.PI/180) * radius;
            endpoints[1] =  (float) Math.cos(degree*Math.PI/180) * radius;
            endpoints[2] =  (float) Math.sin(degree*Math.PI/180) * radius;
            endpoints[3] = -(float) Math.cos(degree*Math.PI/180) * radius;
        } else if (degree <= 180) {
            endpoints[0] = -(float) Math.cos((degree - 90)*Math.PI/180) * radius;
            endpoints[1] = -(float) Math.sin((degree - 90)*Math.PI/180) * radius;
            endpoints[2] =  (float) Math.cos((degree - 90)*Math.PI/180) * radius;
            endpoints[3] =  (float) Math.sin((degree - 90)*Math.PI/180) * radius;
        } else if (degree <= 270) {
            endpoints[0] =  (float) Math.sin((degree - 180)*Math.PI/180) * radius;
            endpoints[1] = -(float) Math.cos((degree - 180)*Math.PI/180) * radius;
            endpoints[2] = -(float) Math.sin((degree - 180)*Math.PI/180) * radius;
            endpoints[3] =  (float) Math.cos((degree - 180)*Math.PI/180) * radius;
        } else if (degree <= 360) {
            endpoints[0] =  (float) Math.cos((degree - 270)*Math.PI/180) * radius;
            endpoints[1] =  (float) Math.sin((degree - 270)*Math.PI/180) * radius;
            endpoints[2] = -(float) Math.cos((degree - 270)*Math.PI/180) * radius;
            endpoints[3] = -(float) Math.sin((degree - 270)*Math.PI/180) * radius;
        }

        return endpoints;
    }

    public void setSchedule(boolean[] schedule, boolean amMode){
        this.activeMinutes = schedule;
        this.amMode = amMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = ringWidth;
        // Half the stroke width is subtracted so the ring's stroke stays inside the view.
        float radius = (float) Math.min(getHeight()/2, getWidth()/2) - ring/2;

        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ring);
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);

        paint.reset();
        paint.setAntiAlias(true);
        // Sixty rotations of 6 degrees make a full turn, so the canvas is back in its original
        // orientation before the translate below. Every fifth tick is drawn with a thicker stroke.
        for (int i = 0; i < 60; i++) {
            float tickLength;
            if (i % 5 == 0) {
                paint.setStrokeWidth(5);
                tickLength = longTickLength;
            } else {
                paint.setStrokeWidth(2);
                tickLength = shortTickLength;
            }

            canvas.drawLine(getWidth()/2, Math.abs(getHeight()/2 - radius),
                    getWidth()/2, Math.abs(getHeight()/2 - radius) +
                            tickLength, paint);
            canvas.rotate(6, getWidth()/2, getHeight()/2);
        }

        canvas.translate(getWidth()/2, getHeight()/2);
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        
        for (int i = 0; i < 4; ++i) {
        	float[] endpoints = computeEndpoints((i+1)*90, radius - longTickLength - 15);
        	// drawText places the baseline, not the glyph center, at the given y, and the baseline
        	// is moved 9 px below the computed point.
        	canvas.drawText("" + (i+1)*3, endpoints[2], endpoints[3] + 15 - 6, paint);
        }
        
        paint.reset();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        int start = amMode? 0 : 12*60;
        int end = start + 12*60;
        float newstart,newend;
        newstart = newend = 0;
        // Each minute is half a degree. A wedge's start is recorded where a run of active minutes
        // begins, and the wedge is drawn where the run ends; a run beginning at minute 0 of the
        // half keeps the initial start of 0. For example, in morning mode, active minutes 60 to 89
        // give a start of 30 and an end of 45, drawn from -60 degrees (the -90 moves 0 to 12
        // o'clock) with a 15 degree sweep.
        for (int i = start; i < end; i++) {
        	int j = amMode? i : i - 720;
        	if (activeMinutes[i]) {
        		// The j > 0 test keeps i - 1 from reading before the shown half. The j == 719 test
        		// is evaluated first, so i + 1 is never read past the half.
        		if (j > 0 && !activeMinutes[i - 1]) {
        			newstart = j / 720f * 360f;
        		}
        		if (j == 719 || j < 719 && !activeMinutes[i+1]) {
        			newend = (j + 1) / 720f * 360f;
        			// The oval is inset by the ring width from each edge, and useCenter true fills
        			// each slice as a wedge reaching the center.
        			canvas.drawArc(new RectF(-getWidth()/2 + ring,  -getHeight()/2 + ring,  getWidth()/2 - ring, getHeight()/2 - ring), newstart -90, newend - newstart, true, paint);
        		}
            }
        }
        
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        canvas.drawText((amMode? getContext().getText(R.string.am) : getContext().getText(R.string.pm)).toString(), 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used, and the height is set equal to it.
        int width = measureDimension(widthMeasureSpec);
        setMeasuredDimension(width, width);

        // Ring width and tick length only ever shrink. Width 400 gives a 4 px ring and 20 px
        // ticks, while width 50 gives 0.5 and 2.5; these fail the lower bounds, so the defaults of
        // 6 and 30 stay.
        float ring = width/100f;
        if (ring > 1 && ring < ringWidth) {
            ringWidth = ring;
        }

        float tick = width/20f;
        if (tick > 5 && tick < longTickLength) {
            longTickLength = tick;
            shortTickLength = tick;
        }
    }
}
