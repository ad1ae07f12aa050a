/*
 * Tests the forum screens under Robolectric against a BackendServer from Backend.start, checking
 * list contents, the intents that taps launch, and the server's JSON tables. setUp clears the
 * session and deep-copies the Threads, Follows and BarFollows tables, and restore empties each
 * table and refills it from that copy, so rows a test adds do not reach the next test. Every table
 * access here holds the server's monitor. The static helpers start activities, read the intent a
 * tap launched, log in and create the user's SQLite table, switch to a tab's fragment, unwrap list
 * adapters and build adapter cells the way a list would. Most checks poll with await, because the
 * screens fill in their data after the triggering call returns.
 */
package com.melrivex.ysy.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.TabPagerAdapter;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.PullToRefreshFragment;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.magazine.SearchActivity;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.activity.AlbumActivity;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import backend.BackendServer;

import static com.melrivex.ysy.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1 - F12 against the backend stand-in; the store tables a test changes are put back after it. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Only these tables are snapshotted and put back; saved holds one copy per entry, at the same
     * index.
     */
    static final String[] TABLES = {"Threads", "Follows", "BarFollows"};
    BackendServer server;
    JsonArray[] saved = new JsonArray[TABLES.length];

    @Before
    public void setUp() {
        server = Backend.start();
        UserSession.clearSession();
        // Synchronizing on the server object here, and wherever tables are read, keeps each
        // snapshot or count from overlapping another block that locks the same object.
        synchronized (server) {
            for (int i = 0; i < TABLES.length; i++) {
                // A deep copy, so later edits to the table's objects cannot change the snapshot.
                saved[i] = server.table(TABLES[i]).deepCopy();
            }
        }
    }

    @After
    public void restore() {
        synchronized (server) {
            for (int i = 0; i < TABLES.length; i++) {
                JsonArray table = server.table(TABLES[i]);
                // The table is emptied and refilled in place, because the array that server.table
                // returns is the only handle this class has on the server's data; removing index 0
                // until the size is zero empties it.
                while (table.size() > 0) {
                    table.remove(0);
                }
                table.addAll(saved[i]);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity a, Class<?> type) {
        // Pops the next started intent and checks its class by name; if nothing was started, the
        // null intent makes the test fail here.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void login(String token) throws Exception {
        LoginHelper.login(token);
        // After login, creteUserTable is called with the new user id, so the per-user SQLite table
        // exists before any screen writes to it.
        SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
    }

    /** The list screens start their first load 500 ms after they show. */
    static void firstLoad() {
        // Advancing one second of main-looper time covers the 500 ms delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Object tab(BBSActivity home, int index) {
        // The pager is moved to the tab before the fragment is fetched, so the page shown is the
        // one the test then reads.
        ViewPager pager = (ViewPager) home.findViewById(R.id.sliding_viewpager);
        pager.setCurrentItem(index);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @SuppressWarnings("unchecked")
    static WeakActivityListAdapter<JsonObject> rows(PullToRefreshFragment<?> f) {
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter for its header and
        // footer views, so the WeakActivityListAdapter is unwrapped from it; the cast assumes the
        // rows are JsonObjects.
        return (WeakActivityListAdapter<JsonObject>) ((HeaderViewListAdapter) f.getListView().getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    static long id(JsonObject row) {
        return JsonUtil.getLong(row, "threadId");
    }

    /** Child view of a cell that an adapter builds (the views a user taps). */
    static View cell(android.widget.Adapter adapter, int position, ViewGroup parent, int childId) {
        // Passing null as the convertView makes the adapter build a new view. A childId of 0
        // returns the whole cell, which is how grid cells that are themselves TextViews are
        // reached.
        View view = adapter.getView(position, null, parent);
        return childId == 0 ? view : view.findViewById(childId);
    }

    /**
     * Compares the string form of the column with value, so a numeric mainThreadId of 1001 matches
     * "1001"; a row without the column fails with a NullPointerException.
     */
    int count(String table, String column, String value) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.table(table)) {
                n += value.equals(e.getAsJsonObject().get(column).getAsString()) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void homeHasFourTabsHotThreadsNewThreadAndSearchAndBackLeaves() {
        BBSActivity home = start(BBSActivity.class, null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.sliding_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("我的", pager.getAdapter().getPageTitle(3));
        ThreadListFragment hot = (ThreadListFragment) tab(home, 0);
        // The hot tab shows five threads and also caches all five in the View_Post_hot SQLite
        // table.
        await("hot threads", () -> rows(hot).getCount() == 5);
        assertEquals(1002, id(rows(hot).getItem(0))); // the highest heat first
        assertEquals(5, SqliteDAO.getInstance().checkTableCount("View_Post_hot"));
        // Position 0 of the list is its header, so position 1 is the first row, thread 1002, and
        // it opens BBSThreadActivity with that id.
        hot.getListView().getRefreshableView().performItemClick(null, 1, 0);
        assertEquals(1002L, started(home, BBSThreadActivity.class).getLongExtra("thread_id", 0));

        // The left action-bar button opens the new-thread form and the right one opens search.
        home.findViewById(R.id.actionbar_left_btn).performClick();
        started(home, UploadActivity.class);
        home.findViewById(R.id.actionbar_right_btn).performClick();
        started(home, SearchActivity.class);
        // The back key finishes the home screen without starting another activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newestThreadsLoadMoreKeepTheNewestCachedAndOpenABar() {
        // Adds 50 copies of the fifth thread with ids 2000 to 2049, each posted one minute after
        // the last (i=49 gives 00:49). All of them are older than the seeded threads, so newest
        // first puts 1005 at the top of page one.
        synchronized (server) {
            JsonObject old = server.table("Threads").get(4).getAsJsonObject();
            for (int i = 0; i < 50; i++) {
                JsonObject copy = old.deepCopy();
                copy.addProperty("threadId", 2000 + i);
                copy.addProperty("postTime", String.format("2023-12-01 %02d:%02d:00.000", i / 60, i % 60));
                server.table("Threads").add(copy);
            }
        }
        BBSActivity home = start(BBSActivity.class, null);
        ThreadListFragment newest = (ThreadListFragment) tab(home, 1);
        // The first page holds 50 rows, which is the 5 seeded threads plus 45 of the copies.
        await("first page", () -> rows(newest).getCount() == 50);
        assertEquals(1005, id(rows(newest).getItem(0)));

        PullToRefreshListView list = newest.getListView();
        ListView lv = list.getRefreshableView();
        // Reporting the first visible row as 0, with as many visible rows as there are in total,
        // makes the list treat itself as scrolled to the end; the idle scroll state then loads the
        // next page. 5 seeded threads plus 50 copies give 55 rows, with the oldest copy, 2000,
        // last at index 54.
        list.onScroll(lv, 0, lv.getCount(), lv.getCount()); // scrolled to the end
        list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await("next page", () -> rows(newest).getCount() == 55);
        assertEquals(2000, id(rows(newest).getItem(54)));
        // the cache is trimmed by post time, so the newest thread stays
        assertEquals(1, SqliteDAO.getInstance().checkTableCount("View_Post", "threadId=1005"));

        // Tapping the bar name in row 0 opens that thread's bar, which has id 2.
        cell(rows(newest), 0, lv, R.id.bar_name).performClick();
        assertEquals(2L, started(home, BBSBarActivity.class).getLongExtra("bar_id", 0));
    }

    @Test
    public void categoriesFromTheSyncOpenThreadsNarrowedByTags() {
        // The sync fills 12 tags and 10 categories into SQLite before the home screen reads them.
        BarPostApi.syncConfig(); // as the start-up sync does
        await("categories and tags", () -> SqliteDAO.getInstance().checkTableCount("View_Tag") == 12
                && SqliteDAO.getInstance().checkTableCount("View_Category") == 10);
        BBSActivity home = start(BBSActivity.class, null);
        BBSGroupFragment cats = (BBSGroupFragment) tab(home, 2);
        // The category tab's root view is itself the ListView, and it has 3 groups.
        await("groups", () -> cats.getView() != null && ((ListView) cats.getView()).getAdapter().getCount() == 3);
        ListView groups = (ListView) cats.getView();
        GridView items = (GridView) cell(groups.getAdapter(), 0, groups, R.id.cat_content);
        assertEquals("全部养殖技术", ((TextView) cell(items.getAdapter(), 0, items, 0)).getText().toString());
        assertEquals(4, items.getAdapter().getCount()); // padded to a row of 4
        // Cell 1 of the first group opens the search results with that entry's tag code, 0101.
        cell(items.getAdapter(), 1, items, 0).performClick(); // 投喂
        Intent intent = started(home, BBSSearchResultActivity.class);
        assertEquals("0101", intent.getStringExtra("tags"));

        BBSSearchResultActivity result = start(BBSSearchResultActivity.class, intent);
        await("threads with the tag", () -> rows(result.resultFragment).getCount() == 2);
        await("filter", () -> result.filterList.getAdapter() != null);
        result.findViewById(R.id.filter_bar).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.filter_container).getVisibility());
        // In the filter list, the first group's grid is built. Choosing its parent cell and then a
        // child leaves only the child selected, so the selected ids are just 0301.
        GridView fish = (GridView) cell(result.adapter, 0, result.filterList, R.id.filter_content);
        cell(fish.getAdapter(), 0, fish, 0).performClick(); // 全部品种
        cell(fish.getAdapter(), 1, fish, 0).performClick(); // 草鱼 replaces its parent
        assertEquals("0301", result.adapter.getSelectedIds());
        // The grid is built again because the selection changed. The child is still drawn in
        // white, turns back to 0xFF2B2B2B when the parent is chosen, and is chosen again by the
        // tap on it.
        fish = (GridView) cell(result.adapter, 0, result.filterList, R.id.filter_content); // the row rebound
        TextView grass = (TextView) cell(fish.getAdapter(), 1, fish, 0);
        assertEquals(Color.WHITE, grass.getCurrentTextColor()); // still shown as picked
        cell(fish.getAdapter(), 0, fish, 0).performClick(); // the parent replaces it again, then back
        assertEquals(0xFF2B2B2B, grass.getCurrentTextColor());
        grass.performClick();
        // Confirming shows the chosen name on the filter bar and narrows the results from 2
        // threads to thread 1001.
        result.filterConfirmButton.performClick();
        assertEquals("草鱼", result.filterText.getText().toString());
        await("narrowed", () -> rows(result.resultFragment).getCount() == 1);
        assertEquals(1001, id(rows(result.resultFragment).getItem(0)));
    }

    @Test
    public void followedBarsNeedLoginAndABarIsFollowedAndUnfollowed() throws Exception {
        // The controller is kept so the same activity can be paused, stopped and resumed around
        // the login, as it would be while LoginActivity covers it.
        ActivityController<BBSActivity> guest = Robolectric.buildActivity(BBSActivity.class).setup();
        BarFollowFragment mine = (BarFollowFragment) tab(guest.get(), 3);
        await("prompt", () -> mine.getView() != null);
        assertEquals(guest.get().getString(R.string.login_required),
                ((TextView) mine.getView().findViewById(R.id.info_title)).getText().toString());
        mine.getView().findViewById(R.id.info_btn).performClick();
        started(guest.get(), LoginActivity.class);
        guest.pause().stop();
        // The app's login and its loggedIn broadcast are done by hand. The fragment sets
        // followReceiver to null once it has handled the broadcast, and resuming then loads the
        // followed bars.
        login(Backend.FARMER_TOKEN); // as LoginActivity does, with its broadcast
        LocalBroadcastManager.getInstance(guest.get()).sendBroadcast(new Intent("com.melrivex.ysy.loggedIn"));
        await("login seen", () -> mine.followReceiver == null);
        guest.start().resume();
        await("followed bars", () -> rows(mine).getCount() == 1);
        assertEquals("水质调控", JsonUtil.getString(rows(mine).getItem(0), "name"));
        // The followed bar is also cached in the user's SQLite table.
        assertEquals(1, SqliteDAO.getInstance().checkTableCount("Bar10001"));
        // Position 1 is the first row after the list header; it opens bar 2.
        mine.getListView().getRefreshableView().performItemClick(null, 1, 0);
        assertEquals(2L, started(guest.get(), BBSBarActivity.class).getLongExtra("bar_id", 0));

        BBSBarActivity bar = start(BBSBarActivity.class, new Intent().putExtra("bar_id", 1L));
        // Runs the bar screen's delayed first load; the wait then needs the bar, an enabled follow
        // button and two threads.
        firstLoad();
        await("bar and its threads", () -> bar.bar != null && bar.followButton.isEnabled()
                && bar.getCurrentAdapter().getCount() == 2);
        assertEquals("草鱼养殖", bar.bar.getName());
        ListView lv = bar.getCurrentFragment().getListView().getRefreshableView();
        lv.performItemClick(null, 1, 0); // the bar header opens nothing
        assertNull(shadowOf(bar).getNextStartedActivity());
        // Threads start at position 2, because positions 0 and 1 are taken by headers.
        lv.performItemClick(null, 2, 0);
        started(bar, BBSThreadActivity.class);
        // Each tap sends a follow or unfollow to the server, and the label changes only after the
        // reply arrives, so each step waits for the new text.
        assertEquals("关 注", bar.followButton.getText().toString());
        bar.followButton.performClick();
        await("followed", () -> "取消关注".equals(bar.followButton.getText().toString()));
        bar.followButton.performClick();
        await("unfollowed", () -> "关 注".equals(bar.followButton.getText().toString()));
    }

    @Test
    public void threadShowsRepliesAndImagesAndAReplyArrivesAtTheBottom() throws Exception {
        login(Backend.COMPANY_TOKEN);
        BBSThreadActivity thread = start(BBSThreadActivity.class, new Intent().putExtra("thread_id", 1001L));
        // Waits for the header's reply-count text and for the two replies in the list; the first
        // image in the header then opens the image viewer with that image's URL.
        await("thread and replies", () -> "共有2条回帖".equals(thread.followsView.getText().toString())
                && thread.getCurrentAdapter().getCount() == 2);
        ((ViewGroup) thread.headerView.findViewById(R.id.image_layout)).getChildAt(0).performClick();
        Intent viewer = started(thread, ImageViewerActivity.class);
        assertTrue(viewer.getStringArrayListExtra("imageUrlList").get(0).endsWith("thread1001.png"));

        thread.findViewById(R.id.post_follow_tv).performClick();
        // The reply form is started for a result with main_id set to the thread id; the test
        // starts UploadActivity itself with that same intent.
        ShadowActivity.IntentForResult form = shadowOf(thread).getNextStartedActivityForResult();
        assertEquals(1001L, form.intent.getLongExtra("main_id", 0));
        UploadActivity reply = start(UploadActivity.class, form.intent);
        ((EditText) reply.findViewById(R.id.thread_content)).setText("先换三分之一的水");
        reply.findViewById(R.id.actionbar_right_btn).performClick();
        await("sent", reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // The form's result is handed back by hand, and the thread screen then adds the new reply
        // as the third item.
        shadowOf(thread).receiveResult(form.intent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        await("reply appended", () -> thread.getCurrentAdapter().getCount() == 3);
        assertEquals("先换三分之一的水", JsonUtil.getString(thread.getCurrentAdapter().getItem(2), "threadContent"));
    }

    @Test
    public void newThreadWithAPickedTagAndAnAlbumImageIsSavedToTheBar() throws Exception {
        login(Backend.COMPANY_TOKEN);
        // Tags are synced first, because the tag popup reads them from SQLite.
        BarPostApi.syncConfig();
        await("tags", () -> SqliteDAO.getInstance().checkTableCount("View_Tag") == 12);
        BBSBarActivity bar = start(BBSBarActivity.class, new Intent().putExtra("bar_id", 1L));
        await("bar", () -> bar.bar != null);
        ListView lv = bar.getCurrentFragment().getListView().getRefreshableView();
        // Position 1 of the bar's list is the bar header; its post button opens the new-thread
        // form for this bar.
        cell(lv.getAdapter(), 1, lv, R.id.post_btn).performClick(); // the bar header
        ShadowActivity.IntentForResult form = shadowOf(bar).getNextStartedActivityForResult();
        UploadActivity post = start(UploadActivity.class, form.intent);
        assertEquals(3, post.tagView.a().size()); // the bar's two tags and the add chip

        // Child 2 is the add chip, which opens the tag popup; typing narrows the list to one tag,
        // and choosing it adds a fourth entry.
        post.tagView.getChildAt(2).performClick();
        await("tag list", () -> post.tagPopup.tagAdapter.getCount() == 10); // the 04 branch is left out
        ((EditText) post.findViewById(R.id.search_txt)).setText("鲫");
        await("search", () -> post.tagPopup.tagAdapter.getCount() == 1);
        ((ListView) post.findViewById(R.id.tag_list)).performItemClick(null, 0, 0);
        assertEquals(4, post.tagView.a().size());

        GridView grid = (GridView) post.findViewById(R.id.upload_thread_image_grid);
        // The add cell shows the picker, and its add_item_btn opens the album for a result. The
        // test returns a three-byte temp file as the chosen image, so the grid holds that image
        // and the add cell.
        cell(grid.getAdapter(), 0, grid, 0).performClick(); // the add cell
        post.findViewById(R.id.add_item_btn).performClick(); // choose from the album
        ShadowActivity.IntentForResult album = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        File photo = File.createTempFile("pond", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(post).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "selectImgList", new ArrayList<>(ImageInfo.fromPaths(Arrays.asList(photo.getPath())))));
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) post.findViewById(R.id.thread_title)).setText("草鱼和鲫鱼混养密度");
        ((EditText) post.findViewById(R.id.thread_content)).setText("每亩放多少合适？");
        post.findViewById(R.id.actionbar_right_btn).performClick();
        // After the form closes, Threads is scanned for the title; if several rows match, the last
        // one found is kept.
        await("saved", post::isFinishing);
        JsonObject saved = null;
        synchronized (server) {
            for (JsonElement e : server.table("Threads")) {
                if ("草鱼和鲫鱼混养密度".equals(e.getAsJsonObject().get("title").getAsString())) {
                    saved = e.getAsJsonObject();
                }
            }
        }
        assertEquals(1, saved.get("barId").getAsLong());
        // Compared as sets, because only which tags were saved is checked, not their order.
        assertEquals(new HashSet<>(Arrays.asList("0301", "0101", "0302")),
                new HashSet<>(Arrays.asList(saved.get("tags").getAsString().split(","))));
        String url = saved.get("imgUrlList").getAsString();
        // With one image, imgUrlList is a single URL that starts with FILES_URL; the rest of it is
        // the key under which the server stored the uploaded bytes.
        assertTrue(url, url.startsWith(FileUploader.FILES_URL));
        assertArrayEquals(new byte[]{1, 2, 3}, server.file(url.substring(FileUploader.FILES_URL.length())));
    }

    @Test
    public void myThreadsAndMyRepliesOpenTheirThread() throws Exception {
        login(Backend.FARMER_TOKEN);
        BBSMyThreadActivity mine = start(BBSMyThreadActivity.class, null);
        // This user has one thread, 1005; the replies list shows its entry with the original
        // thread's title and a prefix.
        await("my threads", () -> rows(mine.mainFragment).getCount() == 1);
        assertEquals(1005, id(rows(mine.mainFragment).getItem(0)));
        mine.findViewById(R.id.my_followed_thread_btn).performClick();
        await("my replies", () -> rows(mine.followedFragment).getCount() == 1);
        ListView lv = mine.followedFragment.getListView().getRefreshableView();
        assertEquals("[原帖]草鱼春季开食投喂多少合适",
                ((TextView) cell(rows(mine.followedFragment), 0, lv, R.id.title)).getText().toString());
        // Position 1 is the first reply row, and it opens the thread it replied to, 1001.
        lv.performItemClick(null, 1, 0);
        assertEquals(1001L, started(mine, BBSThreadActivity.class).getLongExtra("thread_id", 0));
    }

    @Test
    public void aPostWithoutAValidTokenIsRefusedAndTheFormStaysOpen() throws Exception {
        login(Backend.COMPANY_TOKEN);
        // For each of the two tokens, the stored TokenID is replaced after login, so the request
        // goes out with that token.
        for (String token : new String[]{"", "not-a-token"}) {
            PrefsUtils.putString("TokenID", token);
            UploadActivity reply = start(UploadActivity.class, new Intent().putExtra("main_id", 1001L));
            ((EditText) reply.findViewById(R.id.thread_content)).setText("试试");
            View submit = reply.findViewById(R.id.actionbar_right_btn);
            submit.performClick();
            // The submit button is hidden while a send is in progress and shows again when it
            // fails, so its visibility marks the end of the attempt.
            await("refused", () -> submit.getVisibility() == View.VISIBLE);
            assertEquals(reply.getString(R.string.add_record_error), ShadowToast.getTextOfLatestToast());
            assertFalse(reply.isFinishing());
        }
        // Neither attempt added a reply: thread 1001 still has only its two seeded replies.
        assertEquals(2, count("Follows", "mainThreadId", "1001"));
    }

    @Test
    public void aThreadThatIsGoneShowsTheNetworkErrorView() {
        BBSThreadActivity thread = start(BBSThreadActivity.class, new Intent().putExtra("thread_id", 999L));
        ViewGroup content = (ViewGroup) thread.findViewById(android.R.id.content);
        // No thread 999 exists, so the error view is added as a second child of the content view
        // and the reply bar is hidden.
        await("error view", () -> content.getChildCount() == 2); // the layout and the error view
        assertEquals(View.GONE, thread.findViewById(R.id.post_follow_layout).getVisibility());

        // the thread is back on the server: tapping the error view retries and shows it
        com.google.gson.JsonArray threads = server.table("Threads");
        com.google.gson.JsonObject back = threads.get(0).getAsJsonObject().deepCopy();
        back.addProperty("threadId", 999);
        threads.add(back);
        try {
            content.getChildAt(1).performClick();
            // Advances the main looper 600 ms so the work posted by the tap runs; the retry has
            // succeeded once the error view is gone and the latest dialog is no longer showing.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            await("retried", () -> content.getChildCount() == 1 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            threads.remove(back);
        }
    }

    @Test
    public void aNewThreadKeepsAtMostFiveDistinctTags() {
        UploadActivity post = start(UploadActivity.class, new Intent().putExtra("bar_id", 1L));
        // The popup's listener is called directly with six codes, one of them twice, which leaves
        // five distinct tags.
        for (String code : new String[]{"0101", "0102", "0101", "0201", "0202", "0301"}) {
            post.tagPopup.listener.onTagSelected(code, "标签" + code);
        }
        assertEquals(5, post.tagMap.size());
        // At five tags the add chip is removed. Child 1 of the first tag's view removes that tag,
        // and the add chip comes back as the last entry, at index 4.
        assertEquals(5, post.tagView.a().size()); // the add chip is gone
        ((ViewGroup) post.tagView.getChildAt(0)).getChildAt(1).performClick(); // the first tag's ×
        assertEquals(4, post.tagMap.size());
        assertEquals(post.tagItem, post.tagView.a().get(4)); // the add chip is back, last
    }
}
