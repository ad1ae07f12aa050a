/*
 * Base class for the record-screen tests. Before each test it starts the backend, logs in with the
 * farmer token, creates the user's tables and runs the local sync, then waits until the tank,
 * fish_tank, breeding_type and general tables all hold rows. Static helpers then drive the
 * screens: load opens a form for adding or editing, checkHistory pulls a list down and taps a row,
 * and editThenDelete runs the edit and delete jobs. addRow, rows and row seed and read the
 * backend's tables. server is static and reassigned before each test, so the static helpers always
 * see the current test's backend.
 */
package com.melrivex.ysy.main.traceBack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.UserSession;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Base of the record screen tests: the farmer (company 320583017) logged in after the startup sync. */
public abstract class RecordsHelper {
    protected static BackendServer server;

    @Before
    public void login() throws Exception {
        server = Backend.start();
        LoginHelper.login(Backend.FARMER_TOKEN);
        final long uid = UserSession.getUserId();
        final SqliteDAO dao = SqliteDAO.getInstance();
        // The per-user tables must exist before the sync, which writes into them.
        dao.creteUserTable(uid);
        ApiRequests.syncLocalData();
        Backend.await("sync", () -> dao.checkTableCount("tank" + uid) > 0 && dao.checkTableCount("fish_tank" + uid) > 0
                && dao.checkTableCount("breeding_type" + uid) > 0 && dao.checkTableCount("general") > 0);
    }

    /** Opens a form as the menu (add) or the list (edit keyId) does; waits for the toolbar or the record. */
    protected static <T extends Activity> T load(Class<T> screen, final String keyId, final int amountField) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (keyId != null) {
            intent.putExtra("KeyID", keyId);
            intent.putExtra("isEditMode", true);
        }
        final T form = Robolectric.buildActivity(screen, intent).setup().get();
        // In add mode the form is ready when its toolbar button shows; in edit mode, when the
        // amount field has been filled from the stored record.
        Backend.await("loaded", () -> keyId == null
                ? form.findViewById(R.id.actionbar_right_btn).getVisibility() == View.VISIBLE
                : text(form, amountField).length() > 0);
        return form;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void typeIn(int id, String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog's positive action runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's right button, then a button of its bottom sheet (edit_item_btn, del_item_btn). */
    protected static void sheet(Activity activity, int button) {
        click(activity, R.id.actionbar_right_btn);
        click(activity, button);
    }

    /** The browse job: only records of ioType are listed (the server lists the company's own); tapping key's row opens its form in edit mode. */
    protected static void checkHistory(Class<? extends BasePullToRefreshActivity<?>> screen, String keyField,
                                       String ioType, String key, Class<?> form) {
        final BasePullToRefreshActivity<?> list = Robolectric.buildActivity(screen).setup().get();
        // its own first load reaches no listener while the header has no height: the user pulls down
        View pull = list.getCurrentFragment().getListView();
        long t = SystemClock.uptimeMillis();
        // A drag from y 0 to 900 in steps of 20: one down event, then 45 moves, then the up event
        // below, enough to pull the header past its refresh point.
        for (int y = 0; y <= 900; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // The pulled refresh is what fills the list, so the wait only ends once it has returned
        // rows.
        Backend.await("list", () -> list.getCurrentAdapter().getCount() > 0);
        List<?> rows = list.getCurrentAdapter().getItems();
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(ioType, DaoUtil.getFieldValue(rows.get(i), "IOType"));
            // Every row must match ioType. at keeps the index of the last row whose key matches,
            // and stays -1 if no row matches.
            at = key.equals(DaoUtil.getFieldValue(rows.get(i), keyField)) ? i : at;
        }
        // Adds 1 to skip the header row above the records.
        list.getCurrentFragment().getListView().getRefreshableView().performItemClick(null, at + 1, 0);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(form.getName(), edit.getComponent().getClassName());
        assertEquals(key, edit.getStringExtra("KeyID"));
        assertTrue(edit.getBooleanExtra("isEditMode", false));
    }

    /** The edit and delete jobs: Edit, a new amount and confirm store it; reopened, Delete and confirm remove it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> void editThenDelete(T form, int amountField, String amount, String table,
                                                              String keyField, String id) {
        sheet(form, R.id.edit_item_btn);
        type(form, amountField, amount);
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The new amount must reach the backend row's Weight exactly, so the delta is 0.
        assertEquals(Double.parseDouble(amount), row(table, keyField, id).get("Weight").getAsDouble(), 0);

        // Reopens the same record in edit mode by its key, the way the list would.
        form = load((Class<T>) form.getClass(), id, amountField);
        sheet(form, R.id.del_item_btn);
        confirm();
        awaitFinish(form);
        assertNull(row(table, keyField, id));
        // The form reports the change back, so the list can reload.
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
    }

    protected static void awaitFinish(Activity activity) {
        Backend.await("screen closes", activity::isFinishing);
    }

    /** Adds a record of the farmer's company to the backend store; returns its fresh key. */
    protected static String addRow(String table, String key, String json) {
        JsonObject row = new JsonParser().parse(json).getAsJsonObject();
        // Appending nanoTime gives each seeded row a key that no earlier row has.
        String id = key + System.nanoTime();
        row.addProperty(key, id);
        row.addProperty("CompanyID", "320583017");
        row.addProperty("LastDatetime", "2024-04-01 08:00:00.000");
        server.table(table).add(row);
        return id;
    }

    protected static List<JsonObject> rows(String table, String column, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonElement v = e.getAsJsonObject().get(column);
            // Rows where the column is missing or JSON null are skipped, so they never match.
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    protected static JsonObject row(String table, String column, String value) {
        List<JsonObject> found = rows(table, column, value);
        // Returns the last match, the newest added, or null when nothing matches.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
