/*
 * Shared driver for the trace-back screen tests. login starts the backend, signs in the company
 * account and waits until the local SQLite tables have synced, leaving server and uid set for the
 * tests. The other methods wrap Robolectric: open builds and starts an activity, next follows the
 * intent a screen started, and each tap helper idles the main looper so that posted work runs
 * before the test looks. row and str read the server's JSON tables; row holds the server's lock
 * while it reads and returns a deep copy.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;
import com.google.gson.*;
import com.melrivex.ysy.*;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.UserSession;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Trace-back test support: the company account (tanks A-01 草鱼, B-01 南美白对虾) logged in and synced. */
public final class TraceBackSupport {
    /**
     * Company id that the tests expect in intents, such as the label printer's CompanyID extra.
     */
    public static final String COMPANY = "320506002";
    /**
     * Replaced by each login. row locks on it while it reads a table, and tests that change a
     * table take the same lock.
     */
    public static BackendServer server;
    /**
     * Suffix of the per-user SQLite tables, as in fish_tank + uid.
     */
    public static long uid;

    private TraceBackSupport() {
    }

    public static void login() throws Exception {
        // The server has to be running before LoginHelper signs in, and the user's tables have to
        // exist before syncLocalData fills them.
        server = Backend.start();
        LoginHelper.login(Backend.COMPANY_TOKEN);
        uid = UserSession.getUserId();
        final SqliteDAO dao = SqliteDAO.getInstance();
        dao.creteUserTable(uid);
        ApiRequests.syncLocalData();
        // Waits until each synced table has rows. Only general has no uid suffix.
        Backend.await("sync", () -> dao.checkTableCount("fish_tank" + uid) > 0 && dao.checkTableCount("TbBrand" + uid) > 0
                && dao.checkTableCount("breeding_type" + uid) > 0 && dao.checkTableCount("general") > 0);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent is replaced by a plain launch intent for the screen, and setup takes the
        // activity through creation to resumed.
        T a = Robolectric.buildActivity(screen, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // 600 ms lets the screen's first posted and delayed work run before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    /** A history list pulled down as the user does (its delayed setRefreshing reaches no listener). */
    public static <T extends BasePullToRefreshActivity<?>> T openList(Class<T> screen) {
        final T list = open(screen, null);
        list.loadPage(list.getCurrentTimeline(), true);
        Backend.await("rows", () -> list.getCurrentAdapter().getCount() > 0);
        return list;
    }

    public static void tapRow(BasePullToRefreshActivity<?> list, int row) {
        // The refreshable ListView puts one row before the adapter's rows, so adapter row n is
        // tapped as list position n + 1.
        list.getCurrentFragment().getListView().getRefreshableView().performItemClick(null, row + 1, 0);
    }

    /**
     * Fails and names the component that actually started if it is not the expected screen.
     * Otherwise it opens the screen with that same intent, so its extras come through.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return open(screen, intent);
    }

    /**
     * Delivers the finished screen's result code and data to the caller as the answer to the
     * finished screen's own launch intent.
     */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    public static void idle() {
        // 50 ms is enough for the short posted work that follows a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the last shown button with this label (bottom sheets stay attached). */
    public static void clickText(Activity a, String label) {
        // find returns the last visible match in depth-first order. If nothing matches, element 0
        // is null and performClick throws.
        find(a.getWindow().getDecorView(), label)[0].performClick();
        idle();
    }

    private static View[] find(View v, String label) {
        // Each call returns a one-element array holding the last visible Button in v's subtree
        // whose text equals the label. A match among the children overrides v itself, and the
        // element is null when there is no match.
        View[] found = {v instanceof Button && v.isShown() && label.contentEquals(((Button) v).getText()) ? v : null};
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = find(((ViewGroup) v).getChildAt(i), label)[0];
            found[0] = b != null ? b : found[0];
        }
        return found;
    }

    /** Taps the "+" tile of an image grid. */
    public static void tapPlus(Activity a, int grid) {
        // R.id.addpic is looked up inside the given grid, so a screen with two grids picks the
        // right plus tile.
        a.findViewById(grid).findViewById(R.id.addpic).performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recently shown dialog, which must be a support
     * AlertDialog.
     */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns a deep copy of the first row whose column equals value, or null if there is none.
     * Because str turns a missing column or JSON null into "", an empty value matches rows that
     * lack the column.
     */
    public static JsonObject row(String table, String column, String value) {
        synchronized (server) {
            for (JsonElement e : server.table(table)) {
                if (value.equals(str(e.getAsJsonObject(), column))) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    public static String str(JsonObject row, String column) {
        JsonElement e = row.get(column);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
