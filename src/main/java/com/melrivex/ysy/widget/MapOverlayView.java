package com.melrivex.ysy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.melrivex.ysy.R;

/**
 * A pin whose tip marks the centre of the map it lies over: the point the map picker returns.
 * (Rebuilt from its compiled class after it was overwritten by mistake; the original comments
 * were lost.)
 */
public class MapOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pinPath = new Path();
    private final float headRadius;

    public MapOverlayView(Context context) {
        super(context);
        headRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float headY = cy - headRadius * 2.5f;
        pinPath.reset();
        pinPath.moveTo(cx, cy);
        pinPath.lineTo(cx - headRadius * 0.8f, headY + headRadius * 0.6f);
        pinPath.lineTo(cx + headRadius * 0.8f, headY + headRadius * 0.6f);
        pinPath.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.crimson));
        canvas.drawPath(pinPath, paint);
        canvas.drawCircle(cx, headY, headRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, headY, headRadius * 0.4f, paint);
    }
}
