/*
 * Shared setup and helpers for the fish-log tests. Before each test it starts the backend, logs in
 * with the farmer token and creates the user's local tables, leaving server and dao for the
 * subclasses. Static helpers start screens, run the main looper until a condition holds, tap
 * views, set and read text, confirm dialogs and find rows in indexed lists; instance helpers read
 * and seed the server's tables. click and confirm idle the main looper after acting, so posted
 * work runs before the next step.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.util.UserSession;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs the farmer in as the app does; helpers to drive the screens. */
abstract class FishLogTestBase {
    BackendServer server;
    SqliteDAO dao;

    @Before
    public void login() throws Exception {
        // The backend must run before login, and login must come before getUserId, whose value
        // names the user's tables.
        server = Backend.start();
        LoginHelper.login(Backend.FARMER_TOKEN);
        dao = SqliteDAO.getInstance();
        // Creates the user's local tables so the screens' syncs have somewhere to write.
        dao.creteUserTable(UserSession.getUserId());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper's clock on until the condition holds (10 s at most). */
    static void waitFor(String what, Callable<Boolean> condition) {
        // Gives the condition at most 10000 ms of real time.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < deadline) {
                // Each pass advances the looper's clock 50 ms, then sleeps 10 ms so worker threads
                // can post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // Checks once more after the loop, so a condition met on the last pass still passes.
            assertTrue("timed out waiting for " + what, condition.call());
        } catch (Exception e) {
            // Exceptions thrown by the condition are rethrown as an assertion error named after
            // what was awaited.
            throw new AssertionError(what, e);
        }
    }

    /** Opens a list and loads it as a pull-down does (PullToRefresh 2.1.1's setRefreshing does not). */
    static <T extends BasePullToRefreshActivity<?>> T openList(Class<T> screen, Intent intent) {
        T list = start(screen, intent);
        // Idling 600 ms lets the screen set up its fragments before a page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return reload(list);
    }

    static <T extends BasePullToRefreshActivity<?>> T reload(T list) {
        // Asks for the current timeline's page directly, then waits for at least one row; an empty
        // result times out.
        list.loadPage(list.getCurrentTimeline(), true);
        waitFor("rows", () -> list.getCurrentAdapter().getCount() > 0);
        return list;
    }

    static void tapRow(BasePullToRefreshActivity<?> list, int row) {
        // With the header at position 0, row 0 is tapped as position 1.
        list.getCurrentFragment().getListView().getRefreshableView().performItemClick(null, row + 1, 0); // after the header
    }

    /** Robolectric's activity reports no focus itself: report the window's focused view. */
    static void reportFocus(Activity a) {
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
    }

    static void click(Activity a, int id) {
        // Taps the view, then idles the looper so the tap's posted work runs.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Deletes the record an edit screen shows: edit button, delete, OK. */
    static void delete(Activity edit) {
        // The action bar button opens the edit and delete sheet; the screen finishing marks the
        // delete as done.
        click(edit, R.id.actionbar_right_btn);
        click(edit, R.id.del_item_btn);
        confirm();
        waitFor("deleted", edit::isFinishing);
    }

    /**
     * Returns the index of the first list item, skipping section headers, with the given label, or
     * -1; the index counts headers, so row minus 1 is the entry just above.
     */
    static int row(List<? extends IndexedListViewItem> items, String label) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == IndexedListViewItem.RowType.LIST_ITEM.ordinal()
                    && label.equals(items.get(i).getLabel())) {
                return i;
            }
        }
        return -1;
    }

    JsonObject serverRow(String table, String column, String value) {
        // Scans the server table in order and returns the first row whose column equals the value
        // as a string, or null; rows without the column are skipped.
        for (JsonElement e : server.table(table)) {
            JsonElement v = e.getAsJsonObject().get(column);
            if (v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    void serverAdd(String table, String json) {
        // JsonParser reads leniently, so the tests can seed rows written with single quotes and
        // bare keys.
        server.table(table).add(new JsonParser().parse(json));
    }

    static String unique(String prefix) {
        // nanoTime modulo 100000000 in base 36 gives at most six characters; a remainder of 35
        // gives the suffix "z".
        return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
    }
}
