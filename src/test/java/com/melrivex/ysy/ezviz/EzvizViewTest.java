/*
 * Tests the camera grid view under Robolectric. Each test hosts an EzvizView in a plain activity,
 * gives it cameras parsed from JSON with Gson, and then runs the main looper. Whether a player
 * counts as playing is judged only by the visibility of its loading and tip views. playersByPage
 * rebuilds the page layout from the pager's children: it sorts them by left edge, then reads four
 * player ids from each page. Each action is followed by settle(), so that posted and delayed work
 * has run before anything is asserted.
 */
package com.melrivex.ysy.ezviz;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.widget.EzvizPlayerView;
import com.melrivex.ysy.widget.PageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EzvizViewTest {

    /** Job 5: the first page's four cameras play; choosing the second page plays its camera. */
    @Test
    public void playsTheCamerasOfTheChosenPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EzvizView ezvizView = new EzvizView(activity);
        activity.setContentView(ezvizView);
        List<DeviceInfo> devices = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Five devices, D001 to D005, all on camera 1. The first page holds four players, so
            // the fifth device has to spill onto the second page.
            devices.add(new Gson().fromJson("{\"deviceSerial\":\"D00" + i + "\",\"cameraNo\":\"1\"}", DeviceInfo.class));
        }

        ezvizView.setDevices(devices, "token-of-the-tank", Configuration.ORIENTATION_PORTRAIT);
        settle();
        // The page list is read once, before the page change. pages.get(1) therefore needs the
        // pager to have already attached the second page as a child.
        List<List<EzvizPlayerView>> pages = playersByPage(ezvizView);
        for (EzvizPlayerView player : pages.get(0)) {
            assertPlaying(player);
        }

        // The second dot of the page indicator.
        PageIndicator indicator = ezvizView.findViewById(R.id.page_indicator);
        // Child 1 is the indicator's second dot. Clicking it should move the pager to the second
        // page.
        indicator.getChildAt(1).performClick();
        settle();
        // getCurrentIndex is zero-based, so 1 means the second page.
        assertEquals(1, ezvizView.adapter.getCurrentIndex());
        assertPlaying(pages.get(1).get(0));
    }

    /** Coming back to the screen (pause, then refreshPlayers) plays the cameras again. */
    @Test
    public void refreshAfterPausePlaysAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EzvizView ezvizView = new EzvizView(activity);
        activity.setContentView(ezvizView);
        List<DeviceInfo> devices = new ArrayList<>();
        devices.add(new Gson().fromJson("{\"deviceSerial\":\"D001\",\"cameraNo\":\"1\"}", DeviceInfo.class));
        ezvizView.setDevices(devices, "token-of-the-tank", Configuration.ORIENTATION_PORTRAIT);
        settle();
        EzvizPlayerView player = playersByPage(ezvizView).get(0).get(0);
        assertPlaying(player);

        ezvizView.pause();
        settle();
        // No settle runs between refreshPlayers and the next check. The loading view must
        // therefore turn visible within the call itself.
        ezvizView.refreshPlayers();
        // The play starts again: loading shows until the player reports it plays.
        assertEquals(View.VISIBLE, player.findViewById(R.id.realplay_loading_rl).getVisibility());
        settle();
        assertPlaying(player);
    }

    /**
     * Both visibilities are compared exactly. A loading view hidden with GONE instead of INVISIBLE
     * fails this check, and so does a tip left VISIBLE.
     */
    private static void assertPlaying(EzvizPlayerView player) {
        assertEquals(View.INVISIBLE, player.findViewById(R.id.realplay_loading_rl).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.realplay_tip_tv).getVisibility());
    }

    /** The players of each page, pages in pager order. */
    private static List<List<EzvizPlayerView>> playersByPage(EzvizView view) {
        ViewGroup pager = view.findViewById(R.id.main_viewpager);
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pageViews.add(pager.getChildAt(i));
        }
        // Sorting by left edge puts the leftmost page at index 0, whatever order the pager keeps
        // its children in. For example, children at left 1080 and 0 become [0, 1080].
        pageViews.sort((a, b) -> a.getLeft() - b.getLeft());
        List<List<EzvizPlayerView>> pages = new ArrayList<>();
        // findViewById returns null for any of these ids that a page lacks, so a page's list can
        // hold nulls.
        int[] ids = {R.id.player_first, R.id.player_second, R.id.player_third, R.id.player_fourth};
        for (View page : pageViews) {
            List<EzvizPlayerView> players = new ArrayList<>();
            for (int id : ids) {
                players.add(page.findViewById(id));
            }
            pages.add(players);
        }
        return pages;
    }

    private static void settle() {
        // Advances the main looper's clock by 1000 ms and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
