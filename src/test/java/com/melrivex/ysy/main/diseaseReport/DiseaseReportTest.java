/*
 * Drives the disease-report screens under Robolectric against an in-process backend store. Each
 * test logs in, runs the post-login sync into the local SQLite tables, then works the form or
 * history screen and checks both the views and the store rows the app wrote. The store is shared
 * across tests, so every row a test adds or edits is recorded in restore and put back in tearDown.
 * Form tests follow one order: openForm waits for the form's data, pickDisease answers the disease
 * picker, fillValid types values that pass every rule, and the right button opens a preview whose
 * confirm button sends the report.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiseaseReportTest {
    /** The fishery-station account of stubs/server/seed/diseasereport.json (may edit reports). */
    static final String STATION_TOKEN = "3d7e5a91-6c2b-4f0e-8a13-station10701";

    /**
     * Handle on the backend started for each test; tests read and write its JSON tables directly,
     * both to set up data and to check what the app sent.
     */
    private BackendServer server;
    private SqliteDAO dao;
    /** Store rows a test changes: put back as they were afterwards. */
    private final List<Object[]> restore = new ArrayList<>();

    @Before
    public void setUp() {
        // Backend.start gives the server the app talks to; the DAO singleton is the local store
        // that the sync fills.
        server = Backend.start();
        dao = SqliteDAO.getInstance();
    }

    @After
    public void tearDown() {
        // Holds the server's monitor while the tables change, so the restore can't interleave with
        // other code that locks the same object.
        synchronized (server) {
            for (Object[] r : restore) {
                // An entry is either {table, row} for a row the test added, which is only removed,
                // or {table, live row, snapshot} from keep, where the live row is removed and the
                // snapshot is added back at the end of the table. If the test already deleted the
                // live row, the remove finds nothing and the snapshot is still added, so deleted
                // rows come back too.
                JsonArray table = server.table((String) r[0]);
                table.remove((JsonElement) r[1]);
                if (r.length > 2) {
                    table.add((JsonElement) r[2]);
                }
            }
        }
    }

    /** Logs in and runs the sync the app runs after login (J5), until its three tables are filled. */
    private long loginAndSync(String token) throws Exception {
        // Login must come first, because the user id and the per-user tables named after it exist
        // only once a session is set.
        LoginHelper.login(token);
        long uid = UserSession.getUserId();
        // Creates the uid-suffixed tables before the sync writes into them.
        dao.creteUserTable(uid);
        ReportApi.syncCache();
        // Waits until the shared code table and both per-user tables hold rows; the caller gets
        // uid back to build those table names, such as "CB_RecordsDetail" + uid.
        Backend.await("sync", () -> dao.checkTableCount("cb_code_name") > 0
                && dao.checkTableCount("cb_reportplace" + uid) > 0 && dao.checkTableCount("CB_RecordsDetail" + uid) > 0);
        return uid;
    }

    /**
     * Linear scan that returns the live store object of the first row whose key column, read as a
     * string, equals value, so a numeric Key_ID 90101 matches "90101"; null when nothing matches.
     * Every row must carry the key column, or get(key) is null and getAsString throws.
     */
    private JsonObject row(String table, String key, String value) {
        for (JsonElement e : server.table(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps a copy of a store row, to be put back after the test. */
    private JsonObject keep(String table, JsonObject row) {
        // Stores the live row, which the test then mutates in place, together with a deep copy
        // taken before any change; tearDown swaps the copy back in.
        restore.add(new Object[]{table, row, row.deepCopy()});
        return row;
    }

    private AddEditDiseaseReportActivity openForm(Intent intent) {
        // setup() runs the activity through create, start and resume; the two fields waited on are
        // set only once the form has loaded its species data and its area limit, and tests must
        // not touch the form before that.
        AddEditDiseaseReportActivity a = Robolectric.buildActivity(AddEditDiseaseReportActivity.class, intent).setup().get();
        Backend.await("form", () -> a.speciesAdapter != null && a.maxAttackArea != null);
        return a;
    }

    /**
     * Casts the view, so id must name an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Values that pass every rule probed in formRulesStopABadReportBeforeItIsSent: upper size 4 is
     * not below lower 2, area 3.5 is under the point's 14.5 mu, pH has one decimal and the initial
     * count is not 0. The sizes 2 and 4 come back from the store as CB_AttackSize "2-4".
     */
    private static void fillValid(Activity a) {
        type(a, R.id.disease_report_specifications, "2");
        type(a, R.id.disease_report_specifications_upper, "4");
        type(a, R.id.disease_report_illness_area, "3.5");
        type(a, R.id.disease_report_water_tmp, "24.5");
        type(a, R.id.disease_report_air_tmp, "26");
        type(a, R.id.disease_report_ph, "7.5");
        type(a, R.id.disease_report_an, "0.2");
        type(a, R.id.disease_report_do, "5.1");
        type(a, R.id.disease_report_death_no, "10");
        type(a, R.id.disease_report_region_initial_no, "1000");
        type(a, R.id.disease_report_disease_region_initial_no, "200");
        type(a, R.id.disease_report_pathological_processes, "三天内死亡增加");
        type(a, R.id.disease_report_main_symptom, "体表出血");
        type(a, R.id.disease_report_dealing_procedures, "隔离消毒");
        type(a, R.id.disease_report_auditor, "陈明");
    }

    /** Picks the disease through the picker the form starts (request 1), as the picker returns it. */
    private static Intent pickDisease(AddEditDiseaseReportActivity a, String name, String code) {
        // The click starts the picker for a result and the shadow records that intent;
        // receiveResult answers it with the C_Name and C_ID extras the real picker returns. The
        // picker intent is handed back so callers can check what the form passed to it.
        a.findViewById(R.id.select_disease_btn).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("C_Name", name).putExtra("C_ID", code));
        return picker;
    }

    private static void confirmPreview() {
        // Fails unless the newest dialog is the preview, whose right button is what sends the
        // report.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ReportPreviewDialog);
        preview.findViewById(R.id.right_button).performClick();
    }

    @Test
    public void j1_newReportIsSubmittedWithTheFormsValues() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        AddEditDiseaseReportActivity a = openForm(new Intent());
        ((Spinner) a.findViewById(R.id.disease_report_disease_property)).setSelection(1); // 疫情上报: details shown
        // Spinner selection reaches its listener through the main looper, so the looper is idled
        // before relying on the shown details.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = pickDisease(a, "草鱼出血病", "0105010101");
        // The form passes the species code from the synced data and forbids the no-disease choice
        // while 疫情上报 is selected.
        assertEquals("0101010101", picker.getStringExtra("spieceCode"));
        assertFalse(picker.getBooleanExtra("allowNoDiseaseUpload", true));
        fillValid(a);
        a.rightButton.performClick();
        confirmPreview();
        // A successful save finishes the activity, which is the signal waited on.
        Backend.await("saved", a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject saved = null;
        // No key is known for the new row, so it is found by three typed values; the loop keeps
        // the last match.
        for (JsonElement e : server.table("CBDataReported")) {
            if ("zhangwei".equals(e.getAsJsonObject().get("Add_Person").getAsString())
                    && "陈明".equals(e.getAsJsonObject().get("ZCB_AuditPerson").getAsString())
                    && "体表出血".equals(e.getAsJsonObject().get("ZCB_Symptom").getAsString())) {
                saved = e.getAsJsonObject();
            }
        }
        assertNotNull(saved);
        // A two-element entry, so tearDown only removes this added row.
        restore.add(new Object[]{"CBDataReported", saved});
        // These values are not typed into the form; CB_AttackSize joins the typed lower and upper
        // sizes, 2 and 4, with a dash.
        assertEquals("320583017", saved.get("CompanyID").getAsString());
        assertEquals("501", saved.get("CB_CordEx").getAsString());
        assertEquals("草鱼", saved.get("CB_Breed").getAsString());
        assertEquals("淡水鱼类", saved.get("CB_Category").getAsString());
        assertEquals("010702", saved.get("CB_ReportedTypeCord").getAsString());
        assertEquals("2-4", saved.get("CB_AttackSize").getAsString());
        assertEquals("cm", saved.get("Extend4").getAsString());
        assertEquals("1", saved.get("CB_Scene").getAsString());
        assertEquals("0105010101", saved.get("CB_DiseaseCord").getAsString());
    }

    @Test
    public void formRulesStopABadReportBeforeItIsSent() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        AddEditDiseaseReportActivity a = openForm(new Intent());
        EditText lower = a.findViewById(R.id.disease_report_specifications);
        EditText upper = a.findViewById(R.id.disease_report_specifications_upper);
        EditText area = a.findViewById(R.id.disease_report_illness_area);
        fillValid(a);
        type(a, R.id.disease_report_ph, "7.55"); // pH takes one decimal
        // The field rejects the whole input rather than cutting it to one decimal, so it is left
        // empty.
        assertEquals("", ((TextView) a.findViewById(R.id.disease_report_ph)).getText().toString());
        type(a, R.id.disease_report_ph, "7.5");
        // Setting lower to 3 also sets upper to 3, so upper is then set below it to trigger the
        // range error.
        lower.setText("3");
        assertEquals("3", upper.getText().toString()); // the upper size follows the lower one
        upper.setText("2");
        // Each rejected submit sets an error on the field at fault and shows no preview; the value
        // is corrected before the next rule is probed.
        a.rightButton.performClick();
        assertNotNull(upper.getError());
        upper.setText("4");
        area.setText("15"); // the point's species has 14.5 mu
        a.rightButton.performClick();
        assertNotNull(area.getError());
        area.setText("3");
        // An initial count of 0 is rejected.
        type(a, R.id.disease_report_region_initial_no, "0");
        a.rightButton.performClick();
        assertNotNull(((TextView) a.findViewById(R.id.disease_report_region_initial_no)).getError());
        type(a, R.id.disease_report_region_initial_no, "1000");
        a.rightButton.performClick(); // no disease chosen yet
        // With every field valid, the missing disease is reported in an alert, read through its
        // message view.
        assertEquals(a.getString(R.string.disease_report_disease_invalid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        pickDisease(a, "无病上报", "0105000000"); // locks the disease figures at 0
        // All three figures read 0 and cannot be edited.
        for (EditText locked : new EditText[]{lower, upper, area}) {
            assertEquals("0", locked.getText().toString());
            assertFalse(locked.isEnabled());
        }
        // Choosing a real disease again unlocks the fields and clears the forced 0 rather than
        // keeping it.
        pickDisease(a, "草鱼出血病", "0105010101");
        assertTrue(area.isEnabled());
        assertEquals("", area.getText().toString());
        // No submit in this test got as far as the preview.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReportPreviewDialog);
    }

    @Test
    public void refusedSubmitReopensTheForm() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        // Overwrites the stored token after login, so the backend refuses the submit made with it.
        PrefsUtils.putString("TokenID", "expired-token");
        AddEditDiseaseReportActivity a = openForm(new Intent());
        pickDisease(a, "草鱼出血病", "0105010101");
        fillValid(a);
        int before = server.table("CBDataReported").size();
        a.rightButton.performClick();
        confirmPreview();
        // Waits for the right button to be visible again once the refused send has returned.
        Backend.await("refused", () -> a.rightButton.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.add_record_error), ShadowToast.getTextOfLatestToast());
        // On refusal the form stays open and editable, and the store gains no row.
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.disease_report_ph).isEnabled());
        assertEquals(before, server.table("CBDataReported").size());
    }

    private Intent pastReport(long keyId) {
        // Extras that open the form on a stored report; KeyID is put as a long.
        return new Intent().putExtra("KeyID", keyId).putExtra("isEditMode", true);
    }

    @Test
    public void j4_pastReportOpensReadOnlyThenIsEditedAndDeleted() throws Exception {
        loginAndSync(STATION_TOKEN);
        // keep runs before the form opens, so the row is snapshotted in its seeded state; the test
        // later edits and deletes it, and tearDown puts the snapshot back.
        keep("CBDataReported", row("CBDataReported", "Key_ID", "90101"));
        AddEditDiseaseReportActivity a = openForm(pastReport(90101));
        // A past report opens filled from the store, with its inputs disabled.
        assertEquals("草鱼出血病", a.diseaseNameText.getText().toString());
        assertEquals("草鱼", ((TextView) a.findViewById(R.id.disease_report_disease_species_blank)).getText().toString());
        EditText water = a.findViewById(R.id.disease_report_water_tmp);
        assertEquals("24.5", water.getText().toString());
        assertFalse(water.isEnabled());

        a.rightButton.performClick(); // edit / delete bar
        a.findViewById(R.id.edit_item_btn).performClick();
        // Edit enables the inputs; the next right-button click goes through the preview like a new
        // report.
        assertTrue(water.isEnabled());
        water.setText("22.5");
        a.rightButton.performClick();
        confirmPreview();
        Backend.await("edited", a::isFinishing);
        // The edit updates row 90101 in place instead of adding a row, and records the editing
        // account as Update_Person.
        JsonObject edited = row("CBDataReported", "Key_ID", "90101");
        assertEquals("22.5", edited.get("CB_WT").getAsString());
        assertEquals("yqcb_wangfang", edited.get("Update_Person").getAsString());

        // A second form on the same key shows the edited value, so the edit reached what the form
        // loads from.
        AddEditDiseaseReportActivity b = openForm(pastReport(90101));
        assertEquals("22.5", ((TextView) b.findViewById(R.id.disease_report_water_tmp)).getText().toString());
        b.rightButton.performClick();
        // Delete asks for confirmation in an AlertDialog; its positive button deletes the report,
        // finishes the form and flags HasRecordUpdated for the caller.
        b.findViewById(R.id.del_item_btn).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await("deleted", b::isFinishing);
        assertTrue(shadowOf(b).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
        // The row is gone from the store, though tearDown still adds the snapshot back.
        assertNull(row("CBDataReported", "Key_ID", "90101"));
    }

    @Test
    public void onlyAStationAccountMayEditAPastReport() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN); // CompanyID 320583017: index 7 is '1'
        AddEditDiseaseReportActivity a = openForm(pastReport(90001));
        assertEquals("草鱼出血病", a.diseaseNameText.getText().toString());
        // For this account the right button is INVISIBLE, so no edit or delete bar can be reached,
        // and the inputs stay disabled.
        assertEquals(View.INVISIBLE, a.rightButton.getVisibility());
        assertFalse(a.findViewById(R.id.disease_report_ph).isEnabled());
    }

    /**
     * Key_IDs of the current adapter's rows in display order; every row must be a JsonObject.
     */
    private static List<String> keys(DiseaseReportHistoryActivity h) {
        List<String> keys = new ArrayList<>();
        for (Object row : h.getCurrentAdapter().getItems()) {
            keys.add(((JsonObject) row).get("Key_ID").getAsString());
        }
        return keys;
    }

    /**
     * The toggles sit at even child indices of expandtab_view, so toggle 0 is child 0 and toggle 1
     * is child 2. Opening a toggle shows a popup, and the option is clicked through the view its
     * adapter builds for that position rather than through the list's item-click path.
     */
    private static void pickFilter(DiseaseReportHistoryActivity h, int toggle, int item) {
        ((android.view.ViewGroup) h.findViewById(R.id.expandtab_view)).getChildAt(toggle * 2).performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        options.getAdapter().getView(item, null, options).performClick();
    }

    /** The user's pull-down gesture on the list. */
    private static void pullDown(View ptr) {
        // Every event shares one timestamp t; the drag runs at x 100 from y 10 to 900 in 20-pixel
        // moves (20, 40 … 900, 45 moves), far enough for the list to start its pull-down refresh.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 900; y += 20) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void j3_historyPagesRefreshesFiltersAndOpensAReport() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        // The farm's seed report 90001 serves as the template for the filler rows.
        JsonObject template = row("CBDataReported", "Key_ID", "90001");
        for (int i = 0; i < 55; i++) { // older 无疫情上报 reports of the farm
            JsonObject old = template.deepCopy();
            old.addProperty("Key_ID", 80000 + i);
            old.addProperty("CB_ReportedTypeCord", "010701");
            // Every filler date falls in January 2023, older than the seed reports: the day cycles
            // through 1 to 28, hour 08 for i below 28 and 09 after, so i = 30 gives "2023-01-03
            // 09:00:00.000".
            old.addProperty("Update_Time", String.format("2023-01-%02d %02d:00:00.000", i % 28 + 1, i < 28 ? 8 : 9));
            server.table("CBDataReported").add(old);
            restore.add(new Object[]{"CBDataReported", old});
        }
        DiseaseReportHistoryActivity h = Robolectric.buildActivity(DiseaseReportHistoryActivity.class).setup().get();
        // Lets 600 ms of main-looper time pass, so delayed start-up work on the history screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 55 fillers plus the farm's two seed reports make 57, so the first page stops at 50.
        Backend.await("first page", () -> h.getCurrentAdapter().getCount() == 50);
        assertEquals("90002", keys(h).get(0)); // newest first, the farm's reports only

        PullToRefreshListView ptr = h.getCurrentFragment().getListView();
        AbsListView list = ptr.getRefreshableView();
        // First visible row 45 plus 8 visible rows reaches past the total of 52, which counts as
        // the end of the list; the idle scroll state then loads the remaining 7.
        ptr.onScroll(list, 45, 8, 52); // the user scrolls to the end
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await("next page", () -> h.getCurrentAdapter().getCount() == 57);

        JsonObject fresh = template.deepCopy();
        fresh.addProperty("Key_ID", 80100);
        // A 2099 time sorts this row above all others, so its arrival at the top shows the refresh
        // ran.
        fresh.addProperty("Update_Time", "2099-01-01 08:00:00.000");
        server.table("CBDataReported").add(fresh);
        restore.add(new Object[]{"CBDataReported", fresh});
        pullDown(ptr);
        Backend.await("refresh", () -> "80100".equals(keys(h).get(0)));

        pickFilter(h, 0, 2); // type 疫情上报
        // Only the two seed reports and the fresh copy keep the template's type; the 55 fillers
        // were set to 010701.
        Backend.await("type filter", () -> h.getCurrentAdapter().getCount() == 3);
        pickFilter(h, 1, 1); // 最早发布
        Backend.await("oldest first", () -> keys(h).equals(java.util.Arrays.asList("90001", "90002", "80100")));

        // Position 1 rather than 0, because the refreshable list holds a header at position 0;
        // position 1 is 90001, the first data row in oldest-first order.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(AddEditDiseaseReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(90001L, open.getLongExtra("KeyID", 0));
        // Opening from the history uses the same extras as pastReport.
        assertTrue(open.getBooleanExtra("isEditMode", false));
    }

    @Test
    public void j5_laterSyncAppliesChangedAndDeletedRows() throws Exception {
        long uid = loginAndSync(Backend.FARMER_TOKEN);
        // The first sync stored two detail rows.
        assertEquals(2, dao.checkTableCount("CB_RecordsDetail" + uid));
        JsonObject detail = keep("CBRecordsDetail", row("CBRecordsDetail", "Key_ID", "5012"));
        // CB_State 0 on a changed row is what the second sync must apply as a removal, bringing
        // the local detail count from 2 to 1.
        detail.addProperty("CB_State", 0);
        detail.addProperty("Update_Time", "2099-01-01 08:00:00.000");
        JsonObject place = keep("CBRecords", row("CBRecords", "Key_ID", "501"));
        // A renamed place must be updated in place: the place table still holds one row, now under
        // the new name.
        place.addProperty("CB_Name", "巴城湖滨测报点（新）");
        place.addProperty("Update_Time", "2099-01-01 08:00:00.000");
        // Runs the sync again over tables that are already filled.
        ReportApi.syncCache();
        Backend.await("second sync", () -> dao.checkTableCount("CB_RecordsDetail" + uid) == 1
                && dao.checkTableCount("cb_reportplace" + uid, "CB_Name='巴城湖滨测报点（新）'") == 1);
        assertEquals(1, dao.checkTableCount("cb_reportplace" + uid));
    }
}
