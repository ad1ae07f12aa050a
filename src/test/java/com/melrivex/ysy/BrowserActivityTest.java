/*
 * Drives BrowserActivity under Robolectric with a shadowed WebView. open() starts it on the
 * configured news-share URL plus "1". The test then builds a page history by hand, clicks the
 * action bar buttons and replays edge flings through dispatchTouchEvent. Results are read from the
 * shadow's goBack and goForward counters and from the WebView's original URL. pages() must run
 * first, because both tests and open() use the two URLs it builds from the same base.
 */
package com.melrivex.ysy;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private String first;
    private String second;

    @Before
    public void pages() {
        first = ConfigProperties.getProperties().getProperty("NEWS_SHARE_URL") + "1";
        second = ConfigProperties.getProperties().getProperty("NEWS_SHARE_URL") + "2";
    }

    /** Job 8: back goes back in the page history, edge flings go back and forward, close leaves. */
    @Test
    public void navigatesTheHistoryAndLeaves() {
        BrowserActivity activity = open();
        WebView webView = activity.findViewById(R.id.browser_webview);
        ShadowWebView page = shadowOf(webView);
        assertEquals(first, page.getLastLoadedUrl());
        // History is built by hand: the first page is pushed now and the second after it loads,
        // giving two entries for back and forward to move between.
        page.pushEntryToHistory(first);

        // A link on the page stays in the browser.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, second));
        webView.loadUrl(second);
        page.pushEntryToHistory(second);

        // Back goes to the first page; the browser stays open.
        activity.findViewById(R.id.actionbar_left_btn).performClick();
        // One goBack so far; the rightward fling below makes it two, which is why a later line
        // expects 2.
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(first, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());

        // A leftward fling from the right edge goes forward, a rightward one from the left edge back.
        int width = ((_Application) activity.getApplication()).getScreenWidth();
        // Starts 5 px inside the right edge and moves 195 px left; with a width of 1080 that is
        // from 1075 to 880.
        fling(activity, width - 5, width - 200);
        assertEquals(1, page.getGoForwardInvocations());
        assertEquals(second, webView.getOriginalUrl());
        fling(activity, 5, 200);
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.actionbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** With no page to go back to, back leaves the browser. */
    @Test
    public void backOnTheFirstPageLeaves() {
        BrowserActivity activity = open();
        // No history entries were pushed in this test, so back has nowhere to go and the activity
        // finishes instead.
        activity.findViewById(R.id.actionbar_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private BrowserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", first);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Gives posted work from setup 100 ms of looper time before the test reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Sends DOWN at fromX, five MOVE events at equal fifths of the distance 10 ms apart, then UP
     * at 55 ms; from 5 to 200 the moves land at 44, 83, 122, 161 and 200. Idling afterwards runs
     * any work the gesture posted.
     */
    private static void fling(BrowserActivity activity, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = 300;
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = fromX + (toX - fromX) * i / 5;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 55, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
