/*
 * Animates four bitmaps that circle the view centre. Each onDraw works out the phase from the time
 * since startTime and then invalidates the view, so it redraws continuously. onMeasure sizes the
 * view to fit the path and stores the centre that onDraw rotates around, and becoming visible
 * restarts the clock.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melrivex.ysy.R;
import com.videogo.util.Utils;

public class LoadingView extends View {

    private Bitmap[] frames = new Bitmap[4];
    private Paint paint;
    private long startTime;
    private int frameHalfSize;
    private long duration = 2400;
    private int radius;
    private int centerX;
    private int centerY;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_4);
        // Every frame is positioned with this half size, which is taken from the first frame's
        // width.
        frameHalfSize = frames[0].getWidth() / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        radius = Utils.dip2px(context, 15);
        // Leaves room for one radius of travel plus one full frame width.
        int size = radius + 2 * frameHalfSize;
        setMinimumHeight(size);
        setMinimumWidth(size);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        long elapsedTime = System.currentTimeMillis() - startTime;
        // Splits the 2400 ms cycle into four 600 ms quarters, so f runs from 0 to 4. Its whole
        // part picks the 90° step and its fraction slides the frames. For example, 900 ms gives f
        // 1.5, a 90° turn and delta 0, so the first frame sits straight above the centre before
        // that turn.
        float f = elapsedTime % duration;
        f = 4 * f / duration;
        int deltaAngle = 90 * (int) f;
        canvas.rotate(deltaAngle, centerX, centerY);
        // Across each quarter, delta moves from -radius/2 to +radius/2, sliding each frame along a
        // chord.
        float delta = radius * (f - (int) f) - radius / 2;
        float cx = centerX + delta;
        float cy = centerY - radius / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Undoes the total canvas turn around the frame's own centre, so each bitmap stays
            // upright while its position rotates.
            canvas.rotate(-deltaAngle - 90 * i, cx, cy);
            canvas.drawBitmap(frames[i], cx - frameHalfSize, cy - frameHalfSize, paint);
            canvas.restore();
            // Each following frame sits another 90° around the centre.
            canvas.rotate(90, centerX, centerY);
        }
        canvas.restore();
        // Requests the next frame at once, which keeps the animation running for as long as the
        // view draws.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minSize = radius + 2 * frameHalfSize;
        int width;
        int height;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // Exact sizes are honoured but never below minSize, while AT_MOST and UNSPECIFIED
                // both take minSize.
                width = Math.max(widthSize, minSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                width = minSize;
                break;
            default:
                width = widthSize;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = Math.max(heightSize, minSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                height = minSize;
                break;
            default:
                height = heightSize;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
        // The centre is stored after measuring so that onDraw rotates about the middle of the
        // view.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Resets the clock so the animation starts from its first quarter each time the view
            // is shown.
            startTime = System.currentTimeMillis();
        }
    }
}
