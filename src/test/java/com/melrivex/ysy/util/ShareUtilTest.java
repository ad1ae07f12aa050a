/*
 * Robolectric tests open ShareUtil's share board on a bare Activity and find its cells by their
 * label text, searching the content view tree. One test clicks the 微信 cell and expects the board
 * to be gone and the PlatActionListener to get onComplete; the other clicks cancel and expects the
 * board to be gone with no callback at all. Outcome keeps the kind of the last callback as a
 * string, and settle runs the main looper for a second so that posted dialog and share work has
 * finished before each check.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    /** Job 7: the share board lists the platforms; picking one closes it and shares the page. */
    @Test
    public void sharesAPageWithoutImageToThePickedPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Outcome outcome = new Outcome();
        // The page url is the NEWS_SHARE_URL property with the id 42 appended.
        String url = ConfigProperties.getProperties().getProperty("NEWS_SHARE_URL") + "42";

        // The null argument means the page is shared without an image.
        ShareUtil.showShareDialog(activity, "塘口水质周报", null, "本周各塘口溶氧正常", url, outcome);
        settle();
        // Each label must be present; findByText throws AssertionError for any that is missing.
        for (String name : new String[]{"朋友圈", "微信收藏", "QQ", "QQ空间"}) {
            findByText(content, name);
        }
        // findByText returns the label's parent, which is the view clicked below.
        View wechat = findByText(content, "微信");

        wechat.performClick();
        settle();
        // Null means no view labelled 微信 is left under content, so the board has been removed.
        assertNull(findByTextOrNull(content, "微信"));
        assertEquals("complete", outcome.result);
    }

    /** Cancel closes the board without sharing. */
    @Test
    public void cancelClosesTheBoardWithoutSharing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Outcome outcome = new Outcome();

        ShareUtil.showShareDialog(activity, "标题", null, null, "http://example.invalid/a", outcome);
        settle();
        content.findViewById(R.id.share_board_cancel).performClick();
        settle();
        assertNull(content.findViewById(R.id.share_board_cancel));
        // Still null: no listener method ran, so cancel never started a share.
        assertNull(outcome.result);
    }

    /**
     * Records which PlatActionListener method ran last; onError keeps the throwable's text after
     * "error ".
     */
    static class Outcome implements PlatActionListener {
        String result;

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            result = "complete";
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            result = "error " + error;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            result = "cancel";
        }
    }

    private static View findByText(View root, String text) {
        View view = findByTextOrNull(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        // The parent, not the TextView itself, is what the tests click.
        return (View) view.getParent();
    }

    /**
     * Depth-first search with children in index order; the first TextView whose text matches is
     * returned, or null when there is none.
     */
    private static View findByTextOrNull(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByTextOrNull(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
