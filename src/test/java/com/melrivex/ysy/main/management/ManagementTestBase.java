/*
 * Shared setup and UI helpers for the management screen tests. setUp starts the backend, takes
 * deep copies of the four tables these tests change, and logs in with the farm's token. tearDown
 * empties those tables and refills them from the copies, so each test begins from the same server
 * data. The static helpers idle the main looper after opening a screen and after clicking, so
 * tests run step by step. store and state read server rows while holding the server's monitor and
 * return copies of them.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The pond farm of stubs/server/seed/management.json logged in; its store tables put back after each test. */
public abstract class ManagementTestBase {
    /**
     * Only these tables are saved and restored, so a change to any other server table carries over
     * to the next test.
     */
    private static final String[] TABLES = {"ConfiguredTank", "DtuData", "PCBDevice", "PCBControl"};
    protected BackendServer server;
    /**
     * Filled in setUp and put back whole in tearDown.
     */
    private final Map<String, JsonArray> saved = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // deepCopy detaches the saved rows, so changes the server makes to its own table leave the
        // copies as they were.
        for (String t : TABLES) saved.put(t, server.table(t).deepCopy());
        login("6b1d8f3e-2a4c-4e7b-9d05-pond00010801");
    }

    @After
    public void tearDown() {
        // Rows are removed and re-added in the same JsonArray rather than swapping in a new array,
        // so the table object that server.table returns stays the same one.
        synchronized (server) {
            for (String t : TABLES) {
                JsonArray rows = server.table(t);
                while (rows.size() > 0) rows.remove(0);
                rows.addAll(saved.get(t));
            }
        }
    }

    public static void login(String token) throws Exception {
        LoginHelper.login(token);
        // The per-user local tables are created after login, because creteUserTable needs the
        // session's user id.
        SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup runs the work posted during creation before the test inspects the
        // screen.
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A fresh view of list row i, as the list would show it. */
    public static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new view, so the view reflects the
        // adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    /** Checks the text the latest InputDialog offers, types another and confirms. */
    public static void input(String shown, String typed) {
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.dialog_content);
        org.junit.Assert.assertEquals(shown, field.getText().toString());
        field.setText(typed);
        click(d.findViewById(R.id.dialog_left_btn));
    }

    /** The message of the latest dialog, or null while the latest one has none (e.g. the loading dialog). */
    public static String latestMessage() {
        // Looks up the standard message view in the dialog's window; a dialog without one gives
        // null.
        TextView message = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The user pulls the list down. */
    public static void pullDown(View ptr) {
        // All events share one timestamp. The drag goes down at y=10 and moves in 45 steps of 20
        // px, from y=20 to y=900, before lifting: a pull of 890 px.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 900; y += 20) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /**
     * A depth-first search in child order; a matching view is collected, and the search does not
     * look inside it.
     */
    public static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Returns a deep copy of the first row whose key equals value, or null when none matches. A
     * row without the key would throw, because get(key) is dereferenced.
     */
    protected JsonObject store(String table, String key, String value) {
        synchronized (server) {
            for (JsonElement e : server.table(table)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The Hand / Timer part of a device's state in the store. */
    protected JsonObject state(String dtuId, String mode) {
        // A DtuID with no row in PCBControl makes store return null, and this call then throws.
        return store("PCBControl", "DtuID", dtuId).getAsJsonObject(mode);
    }
}
