/*
 * Draws and drives a section index strip along the right edge of a ListView: a translucent track
 * with one label per section and, while it is dragged, a large centered preview of the current
 * section. A touch on the track maps its y coordinate to a section and jumps the list to that
 * section's position through the adapter's SectionIndexer. Visibility is a four-state machine
 * changed through setState, with FastScrollHandler animating fadeAlpha between states. setBounds
 * must run before the overlay is drawn or touched, since trackRect is built there.
 */
package com.melrivex.ysy.indexedListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScrollOverlay {

    // overlay state: 0 hidden, 1 fading in, 2 shown, 3 fading out
    int state = 0;
    // currently selected section
    private int currentSection = -1;
    // whether the finger is currently scrolling
    private boolean dragging = false;
    // the listview
    ListView listView = null;
    // fade alpha for animation
    float fadeAlpha;
    // indexer to get the section for each item
    private SectionIndexer indexer = null;
    // all available sections
    private String[] sections = null;
    // width and height of the view
    private int viewWidth;
    private int viewHeight;
    // area to react on drag start
    private RectF trackRect;
    // handler to handle fade animation
    private Handler fadeHandler = new FastScrollHandler(this);

    // screen density
    private float density;
    // scaled density for text
    private float scaledDensity;

    // width of the draggable thumb
    private float thumbWidth;
    // padding around overlay display
    private float padding;
    // padding around section display
    private float textPadding;

    /**
     * Converts the dp sizes to pixels with the display density and picks up the list's current
     * adapter, which supplies sections only if it is a SectionIndexer.
     */
    public FastScrollOverlay(Context context, ListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        this.listView = listView;
        setAdapter(this.listView.getAdapter());

        thumbWidth = 20.0f * density;
        padding = 10 * density;
        textPadding = 5 * density;
    }

    /**
     * Splits the track, minus top and bottom padding, into equal slices, one per section, and
     * clamps above and below. With padding 10, track top 10 and height 550, 27 sections get about
     * 19.6 px each, so y = 120 gives (120 - 20) / 19.6 = 5.
     */
    private int sectionIndexForY(float y) {
        if (sections == null || sections.length == 0)
            return 0;

        if (y < trackRect.top + padding)
            return 0;
        else if (y >= trackRect.top + trackRect.height() - padding)
            return sections.length - 1;
        else
            return (int) ((y - trackRect.top - padding) / ((trackRect.height() - 2 * padding) / sections.length));
    }

    /**
     * Out-of-range values are ignored. State 1 starts the fade-in from alpha 0 at once, 2 cancels
     * any pending tick so the strip stays visible while dragged, 3 holds full alpha for 3 s before
     * fading, and 0 stops the animation.
     */
    void setState(int state) {
        if (state < 0 || state > 3)
            return;

        this.state = state;

        switch (state) {
            case 0:
                fadeHandler.removeMessages(0);
                break;
            case 1:
                fadeAlpha = 0;
                scheduleFade(0);
                break;
            case 2:
                fadeHandler.removeMessages(0);
                break;
            case 3:
                fadeAlpha = 1;
                scheduleFade(3000);
                break;
        }
    }

    /**
     * Keeps at most one fade tick queued: the pending message is dropped before the new one is
     * posted.
     */
    void scheduleFade(long delay) {
        fadeHandler.removeMessages(0);
        fadeHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    private boolean isTouchInside(float x, float y) {
        return (x >= trackRect.left && y >= trackRect.top && y <= trackRect.top + trackRect.height());
    }

    /**
     * While fading out, this restarts the 3 s hold at full alpha; while fading in or shown it does
     * nothing.
     */
    public void show() {
        if (state == 0)
            setState(1);
        else if (state == 3)
            setState(3);
    }

    /**
     * Builds the track as a thumb-wide strip inset by padding from the right, top and bottom
     * edges.
     */
    public void setBounds(int width, int height, int oldW, int oldH) {
        viewWidth = width;
        viewHeight = height;
        trackRect = new RectF(viewWidth - padding - thumbWidth, padding, viewWidth - padding, viewHeight - padding);
    }

    public void draw(Canvas canvas) {
        if (state != 0) {
            // draw background pane
            Paint bgrPaint = new Paint();
            bgrPaint.setColor(Color.BLACK);
            bgrPaint.setAlpha((int) (64 * fadeAlpha));
            bgrPaint.setAntiAlias(true);
            canvas.drawRoundRect(trackRect, 5 * density, 5 * density, bgrPaint);

            if (sections != null && sections.length > 0) {
                // draw new section on background pane and shadow text if needed
                if (currentSection >= 0) {
                    Paint sectionPaint = new Paint();
                    sectionPaint.setColor(Color.BLACK);
                    sectionPaint.setAlpha(96);
                    sectionPaint.setAntiAlias(true);
                    sectionPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(50 * scaledDensity);

                    float textWidth = textPaint.measureText(sections[currentSection]);
                    // square preview box sized by the text height
                    float sectionHeight = 2 * textPadding + textPaint.descent() - textPaint.ascent();
                    RectF sectionRect = new RectF((viewWidth - sectionHeight) / 2, (viewHeight - sectionHeight) / 2, (viewWidth - sectionHeight) / 2 + sectionHeight, (viewHeight - sectionHeight) / 2 + sectionHeight);
                    canvas.drawRoundRect(sectionRect, 5 * density, 5 * density, sectionPaint);
                    // The x centers the measured text in the square; the baseline sits textPadding
                    // below the top, minus ascent, with a 1 px nudge each way.
                    canvas.drawText(sections[currentSection], (sectionHeight - textWidth) / 2 + sectionRect.left - 1, sectionRect.top + textPadding - textPaint.ascent() + 1, textPaint);


                }

                // draw letters
                Paint letterPaint = new Paint();
                letterPaint.setColor(Color.WHITE);
                letterPaint.setAlpha((int) (255 * fadeAlpha));
                letterPaint.setAntiAlias(true);
                letterPaint.setTextSize(12 * scaledDensity);

                // Same slice height that sectionIndexForY uses, so each label sits over the band
                // that selects it.
                float sectionHeight = (trackRect.height() - 2 * padding) / sections.length;
                // Centers one line of text vertically in its slice.
                float paddingTop = (sectionHeight - (letterPaint.descent() - letterPaint.ascent())) / 2;

                for (int i = 0; i < sections.length; i++) {
                    float paddingLeft = (thumbWidth - letterPaint.measureText(sections[i])) / 2;
                    canvas.drawText(sections[i], paddingLeft + trackRect.left, trackRect.top + padding + i * sectionHeight + paddingTop - letterPaint.ascent(), letterPaint);
                }
            }
        }
    }

    /**
     * Adapters that are not SectionIndexers, null included, leave indexer and sections as they
     * were; the cast expects getSections to return a String array.
     */
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            sections = (String[]) indexer.getSections();
        }
    }

    /**
     * Returns true only for events the overlay consumes; IndexableListView then skips its own
     * handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts a drag only when the strip is visible and the touch lands on it,
                // and setState(2) cancels any pending fade. The indexer must have been set by a
                // SectionIndexer adapter.
                if (state != 0 && isTouchInside(event.getX(), event.getY())) {
                    setState(2);
                    dragging = true;
                    currentSection = sectionIndexForY(event.getY());
                    listView.setSelection(indexer.getPositionForSection(currentSection));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release clears the preview box and, if the strip was shown, starts the 3 s hold
                // before fading.
                if (dragging) {
                    dragging = false;
                    currentSection = -1;
                }

                if (state == 2)
                    setState(3);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // While dragging, every move is consumed, but the selection follows only moves
                    // that stay on the track.
                    if (isTouchInside(event.getX(), event.getY())) {
                        currentSection = sectionIndexForY(event.getY());
                        listView.setSelection(indexer.getPositionForSection(currentSection));
                    }
                    return true;
                }
            default:
                break;
        }

        return false;
    }

    public void hide() {
        // Only the shown state starts fading; a strip still fading in is left alone.
        if (state == 2) setState(3);
    }

}
