/*
 * Tests the full-screen image viewer. The activity gets three local PNG paths and start position
 * 1, and it is driven with MotionEvent sequences that share one down time. The test checks the
 * page counter text, the pager's current item, and that a single tap on a loaded photo finishes
 * the activity. settle() advances the main looper by 400 ms after each step.
 */
package com.melrivex.ysy.imageViewer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {
    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards, so the
     * three copies never leak between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Job 3: opens at the given image, a swipe shows the next one, a tap on the photo closes. */
    @Test
    public void showsTheGivenImageSwipesAndClosesOnTap() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = folder.newFile("photo" + i + ".png");
            // The path is relative, so it resolves against the working directory. The test must
            // run from the module directory or this copy throws.
            Files.copy(Paths.get("src/main/res/drawable/icon_marka.png"), file.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            images.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putStringArrayListExtra("imageUrlList", images).putExtra("position", 1);
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        settle();
        TextView pageIndex = activity.findViewById(R.id.page_index);
        HackyViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("2/3", pageIndex.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // Swipe right to left across the pager.
        drag(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        settle();
        // The frame that draws the pager ends its scroll.
        pager.computeScroll();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", pageIndex.getText().toString());

        // Tap the photo once it has loaded.
        final PhotoView photo = currentPhoto(pager);
        // The photo must have a drawable before the tap; otherwise the tap lands on an empty view.
        Backend.await("image loaded", () -> photo.getDrawable() != null);
        settle();
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // This waits 500 ms instead of settle's 400, so that a tap whose confirmation is delayed
        // past the double-tap window still runs before the finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    private static PhotoView currentPhoto(HackyViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            // For example, with width 480, item 2 sits at left 960 while scrollX is 960.
            if (child.getLeft() == pager.getScrollX()) {
                // This cast assumes that every page view the pager holds is a PhotoView.
                return (PhotoView) child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void drag(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // The finger is interpolated linearly in ten equal steps, each 10 ms apart, so the
            // whole swipe lasts 100 ms.
            float x = fromX + (toX - fromX) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the target x, 5 ms after the last move. Ending here with no pause
        // keeps the gesture a drag and not a hold.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 5, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up share one point and are 50 ms apart, so the view sees a short, still
        // touch: a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
