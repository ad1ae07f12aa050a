/*
 * Runs the remote-diagnosis screens under Robolectric against the in-process backend: the
 * applicant's form, the fish, expert and medicine pickers, the case history, the case detail and
 * the expert's result form. Tests log in with a farmer or company token, wait for the lookup
 * tables the sync fills, then drive screens and check the backend store and the local SQLite
 * tables. Picker results are fed back with receiveResult, so each screen is tested one hop at a
 * time, and d6 chains form, detail and history by passing each result back by hand. Every case a
 * test creates has its key in added, and tearDown deletes that case's case, prescription and
 * picture rows.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteDiagnosisTest {
    /** Seed cases of zhangwei for 周海峰 (organisation 320500). */
    static final String PROCESSED = "c0a80001-0000-4d1a-9e10-000000000002";
    static final String PROCESSING = "c0a80001-0000-4d1a-9e10-000000000003";

    private BackendServer server;
    private SqliteDAO dao;
    private final List<String> added = new ArrayList<>(); // cases put in the store, removed afterwards

    @Before
    public void setUp() {
        server = Backend.start();
        dao = SqliteDAO.getInstance();
    }

    @After
    public void tearDown() {
        // Rows are removed through the iterator while iterating; DiagnosisMedicinaling rows are
        // keyed on Key_ID and the other two tables on KeyID, hence the has check.
        synchronized (server) {
            for (String table : new String[]{"DiagnosisCase", "DiagnosisMedicinaling", "DiagnosisPicture"}) {
                for (Iterator<JsonElement> it = server.table(table).iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    if (added.contains(row.get(row.has("Key_ID") ? "Key_ID" : "KeyID").getAsString())) {
                        it.remove();
                    }
                }
            }
        }
    }

    /** Logs in and runs the sync the app runs after login until the lookup tables are filled. */
    private long loginAndSync(String token) throws Exception {
        LoginHelper.login(token);
        dao.creteUserTable(UserSession.getUserId());
        DiagnosisApi.syncConfig();
        // Waits for exact row counts of the seeded lookup data rather than for non-empty tables,
        // so a partial sync is not taken for a finished one.
        Backend.await("lookup tables", () -> dao.checkTableCount("diagnosis_config") == 4
                && dao.checkTableCount("diagnosis_fish_name") == 5 && dao.checkTableCount("diagnosis_medicine") == 3
                && dao.checkTableCount("diagnosis_template") == 2 && dao.checkTableCount("TbFish") == 5);
        return UserSession.getUserId();
    }

    /**
     * Unlike Backend.await alone, each check first advances the main looper by 100 ms, so posted
     * and delayed UI work runs between polls.
     */
    private static void await(String what, Callable<Boolean> condition) {
        Backend.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, Object... idsAndTexts) {
        // Arguments alternate view id and text; an odd count throws on the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** A field's text, null when the screen hides it. */
    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // GONE and INVISIBLE both give null.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static void confirm() { // the positive button of the dialog on top
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the click's posted work run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Only LIST_ITEM rows count, so a section heading with the same label is skipped; -1 when no
     * row matches.
     */
    private static int row(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            IndexedListViewItem item = (IndexedListViewItem) list.getAdapter().getItem(i);
            if (item.getViewType() == IndexedListViewItem.RowType.LIST_ITEM.ordinal() && label.equals(item.getLabel())) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(ListView list, int position) {
        // No view is passed; the list's item-click listener gets position as both the position and
        // the id.
        list.performItemClick(null, position, position);
    }

    private static String key(DiagnosisHistoryActivity a, int position) {
        // KeyID of the history row at that adapter position.
        return JsonUtil.getString(a.getCurrentAdapter().getItem(position), "KeyID");
    }

    private JsonObject storeRow(String table, String column, String value) {
        // Locks the server while scanning, as tearDown and addCase do when they change tables.
        synchronized (server) {
            for (JsonElement e : server.table(table)) {
                if (value.equals(e.getAsJsonObject().get(column).getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Puts a processing case of zhangwei for 周海峰 into the store. */
    private String addCase(String timeLine) {
        // A random key keeps each added case apart from seed rows and from other tests' cases.
        String key = UUID.randomUUID().toString();
        // Built from lenient JSON with single quotes, so timeLine must not contain a quote; the
        // same time fills AddDateTime, LastDateTime and TimeLine, and IState 2 is the processing
        // state the detail screen is opened with.
        JsonObject row = new JsonParser().parse("{KeyID:'" + key + "',ApplyPerson:'zhangwei',"
                + "ApplyUnit:'测试养殖场',DiagNoseBreedCode:'201',DiagNosePerson:'zhouhf',IState:2,"
                + "BreedType:'1',BreedArea:3.0,BreedAreaUnit:1,AddDateTime:'" + timeLine + "',LastDateTime:'" + timeLine
                + "',TimeLine:'" + timeLine + "'}").getAsJsonObject();
        synchronized (server) {
            server.table("DiagnosisCase").add(row);
        }
        // Recorded only after the row is stored, for tearDown.
        added.add(key);
        return key;
    }

    private static String jpeg() throws Exception {
        File file = File.createTempFile("sick-fish", ".jpg");
        // An 8 by 8 RGB image written as a real JPEG temp file, so uploads carry decodable image
        // data.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, 1), "jpg", file);
        return file.getPath();
    }

    private static Intent detailIntent(String key, int state) {
        // keyID names the case and state gives its IState, such as 2 for a processing case and 3
        // for a processed one.
        return new Intent(RuntimeEnvironment.getApplication(), FishDiagnosisViewDetailActivity.class)
                .putExtra("keyID", key).putExtra("state", state);
    }

    private static void setCompanyId(String companyId) {
        // commit writes the preference synchronously, so the next sync or screen already reads the
        // new CompanyID.
        RuntimeEnvironment.getApplication().getSharedPreferences("YSY_PREF", Context.MODE_PRIVATE).edit()
                .putString("CompanyID", companyId).commit();
    }

    @Test
    public void d0_syncFillsTheLookupTablesWithNationalAndRegionalExpertsOfTheCompany() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN); // company 320583017: region 32
        // queryField looks up userCode by name in ViewExpert and gives "" when no row matches, as
        // for the expert outside the company's region.
        assertEquals("zhouhf", dao.queryField("ViewExpert", "周海峰", "userCode", "name"));
        assertEquals("", dao.queryField("ViewExpert", "黄志明", "userCode", "name")); // region 44
        assertEquals(5, dao.checkTableCount("ViewExpert")); // 3 national rows, 2 regional
        setCompanyId("3"); // a short or missing company id must not stop the app's start
        // The test passes as long as neither sync call throws, first with a one-character
        // CompanyID and then with no session.
        DiagnosisApi.syncConfig();
        UserSession.clearSession();
        DiagnosisApi.syncConfig();
    }

    @Test
    public void d1_aCaseWithAnAlbumPhotoIsUploadedAndSentToThePickedExpert() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        AddRecordActivity a = open(AddRecordActivity.class, new Intent());
        // nanoTime makes the unit unique, so storeRow finds this test's case and not one left by
        // an earlier run.
        String unit = "巴城试验塘" + System.nanoTime();
        type(a, R.id.add_record_apply_unit, unit, R.id.add_record_phone, "13812340001", R.id.add_record_breed_area, "6.5",
                R.id.add_record_polyculture_situation, "单养", R.id.add_record_unity_size, "每尾0.5斤",
                R.id.add_record_death_num, "20", R.id.add_record_water_temp, "17", R.id.add_record_water_depth, "1.4",
                R.id.add_record_illness_description, "鳃盖充血");
        ((Spinner) a.findViewById(R.id.add_record_breed_type)).setSelection(3); // 池塘养殖 (Value 1)

        a.findViewById(R.id.select_type_btn).performClick();
        // Answers the fish picker with the extras GetFishNameActivity returns; the form then
        // passes FishID on to the expert picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Item_name", "草鱼")
                .putExtra("FishID", "201").putExtra("Item_Desc", "1").putExtra("ParentGroup", "2"));
        a.findViewById(R.id.select_expert_btn).performClick();
        Intent expertPicker = shadowOf(a).getNextStartedActivity();
        assertEquals("201", expertPicker.getStringExtra("FishID"));
        shadowOf(a).receiveResult(expertPicker, Activity.RESULT_OK,
                new Intent().putExtra("name", "周海峰").putExtra("userCode", "zhouhf"));
        new ImagePickListener(a).onClick(null); // "from the album" in the photo dialog
        // The album picker's reply carries the chosen images as an ImageInfo list under
        // selectImgList.
        ArrayList<ImageInfo> picked = new ArrayList<>();
        picked.add(new ImageInfo(jpeg()));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectImgList", picked));

        a.rightButton.performClick();
        // The submit asks for confirmation, and the case is only sent with its photo after the
        // positive button.
        confirm();
        await("sent", a::isFinishing);
        JsonObject saved = storeRow("DiagnosisCase", "ApplyUnit", unit);
        String key = saved.get("KeyID").getAsString();
        // The form created this case, so its key is added for tearDown by hand.
        added.add(key);
        assertEquals("zhouhf", saved.get("DiagNosePerson").getAsString());
        assertEquals("201", saved.get("DiagNoseBreedCode").getAsString());
        assertEquals("1", saved.get("BreedType").getAsString());
        // The picture row's FileName must name a file the server received.
        assertNotNull(server.file(storeRow("DiagnosisPicture", "KeyID", key).get("FileName").getAsString()));
    }

    @Test
    public void d2_theFishPickerGroupsSpeciesAndReturnsThePick() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        GetFishNameActivity a = open(GetFishNameActivity.class, new Intent());
        // The list view field is itself assigned late, so both it and its adapter are awaited.
        await("fish list", () -> a.fishListView != null && a.fishListView.getAdapter() != null);
        // Species are grouped under headings, so the first row is a heading, and 草鱼 comes after
        // 大黄鱼 in the list.
        assertEquals("海水鱼类", ((IndexedListViewItem) a.fishListView.getAdapter().getItem(0)).getLabel());
        assertTrue(row(a.fishListView, "草鱼") > row(a.fishListView, "大黄鱼"));
        tap(a.fishListView, row(a.fishListView, "草鱼"));
        // Tapping a species returns its FishID.
        assertEquals("201", shadowOf(a).getResultIntent().getStringExtra("FishID"));
    }

    @Test
    public void d3_theExpertPickerShowsNationalAndRegionalExpertsOfTheSpecies() throws Exception {
        loginAndSync(Backend.FARMER_TOKEN);
        GetExpertNameActivity a = open(GetExpertNameActivity.class, new Intent().putExtra("FishID", "201"));
        await("national", () -> a.expertListView.getAdapter() != null);
        // The national tab leaves out the regional expert.
        assertEquals(-1, row(a.expertListView, "周海峰"));
        assertTrue(row(a.expertListView, "王立新") >= 0);
        // segment_right switches the list to regionAdapter, which holds the region's experts for
        // the species.
        a.findViewById(R.id.segment_right).performClick();
        await("regional", () -> a.expertListView.getAdapter() == a.regionAdapter);
        tap(a.expertListView, row(a.expertListView, "周海峰"));
        assertEquals("zhouhf", shadowOf(a).getResultIntent().getStringExtra("userCode"));

        // Without a FishID extra the picker finishes at once.
        assertTrue(open(GetExpertNameActivity.class, new Intent().putExtra("x", 1)).isFinishing()); // no species
    }

    @Test
    public void d4_historyPagesFilterByStateRefreshAndLoadMore() throws Exception {
        loginAndSync(Backend.COMPANY_TOKEN); // organisation 320500: sees the cases of 周海峰
        for (int i = 0; i < 50; i++) {
            // 50 processing cases timed 08:00 to 08:49 on 2023-12-01, all older than the seed case
            // PROCESSING, which stays on top.
            addCase(String.format("2023-12-01 08:%02d:00.000", i));
        }
        DiagnosisHistoryActivity a = open(DiagnosisHistoryActivity.class, new Intent());
        // The first page holds 50.
        await("first page", () -> a.getCurrentAdapter().getCount() == 50);
        assertEquals(PROCESSING, key(a, 0));
        PullToRefreshListView ptr = a.getCurrentFragment().getListView();
        // 45 + 8 passes the total of 52, which counts as the end of the list; the idle state loads
        // the next page up to 52, the 50 added cases plus two seed processing cases.
        ptr.onScroll(ptr.getRefreshableView(), 45, 8, 52); // the user scrolls to the end
        ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await("next page", () -> a.getCurrentAdapter().getCount() == 52);
        String fresh = addCase("2099-01-01 00:00:00.000");
        // The action-bar right button reloads from the first page, and the 2099 case then sorts
        // first.
        a.findViewById(R.id.actionbar_right_btn).performClick(); // refresh
        await("refreshed", () -> fresh.equals(key(a, 0)));

        ((Spinner) a.findViewById(R.id.menu_spinner)).setSelection(1); // 已处理
        // Choosing 已处理 swaps in a config whose table name contains PROCESSED; the count check also
        // waits for its rows.
        await("processed page", () -> a.getCurrentConfig().getTableName().contains("PROCESSED")
                && a.getCurrentAdapter().getCount() > 0);
        assertEquals(PROCESSED, key(a, 0));
        assertEquals(1, a.getCurrentAdapter().getCount()); // the 52 processing cases are left out
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.container)).getChildCount()); // not over the first page
    }

    @Test
    public void d5_theDetailShowsFieldsPhotosAndPrescriptions() throws Exception {
        loginAndSync(Backend.COMPANY_TOKEN);
        String key = addCase("2024-01-01 00:00:00.000");
        // Uploads a picture for the new case the same way the form does, so the detail has an
        // image URL to show.
        assertTrue(DiagnosisApi.uploadImage(jpeg(), key)); // as the form uploads
        synchronized (server) {
            // Copies the processed case's prescription line under the new key, giving the detail
            // one prescription row; its Key_ID is in added, so tearDown removes it.
            JsonObject line = storeRow("DiagnosisMedicinaling", "Key_ID", PROCESSED).deepCopy();
            line.addProperty("Key_ID", key);
            server.table("DiagnosisMedicinaling").add(line);
        }
        FishDiagnosisViewDetailActivity a = open(FishDiagnosisViewDetailActivity.class, detailIntent(key, 2));
        // Waits until the case, its image list and the single prescription view are all shown.
        await("detail", () -> a.diagnosisEntity != null && a.imageUrls != null
                && ((ViewGroup) a.findViewById(R.id.prescription)).getChildCount() == 1);
        assertEquals("测试养殖场", text(a, R.id.applyUnit));
        assertEquals("池塘养殖", text(a, R.id.breedingType));
        // BreedArea 3.0 with BreedAreaUnit 1 is shown as "3.0 亩", and BreedType '1' as 池塘养殖.
        assertEquals("3.0 亩", text(a, R.id.breedArea));
        assertNull(text(a, R.id.diagnosisResult)); // not diagnosed yet
        String picture = storeRow("DiagnosisPicture", "KeyID", key).get("FileName").getAsString();
        // Image URLs are FILES_URL followed by the stored FileName.
        assertEquals(FileUploader.FILES_URL + picture, a.imageUrls.get(0));
        assertNotNull(server.file(picture));
        assertEquals(View.VISIBLE, a.rightButton.getVisibility()); // the expert's "send result"
    }

    @Test
    public void d5_anApplicantDeletesAProcessingCaseButNotAProcessedOne() throws Exception {
        long uid = loginAndSync(Backend.FARMER_TOKEN);
        // UserSession.isCompanyAccount() is true for any account with a CompanyID, the seed farmer's
        // too (see the report); here the farmer is an applicant without one.
        setCompanyId("");
        FishDiagnosisViewDetailActivity done = open(FishDiagnosisViewDetailActivity.class, detailIntent(PROCESSED, 3));
        await("processed case", () -> done.diagnosisEntity != null);
        // A processed case, state 3, offers the applicant no action.
        assertEquals(View.INVISIBLE, done.rightButton.getVisibility());

        String key = addCase("2024-01-02 00:00:00.000");
        // Adds a matching local row to the user's case table, so the deletion can be checked on
        // both sides.
        dao.excuteWRawSql("insert into FishDiagnosis_ALL_" + uid + "(KeyID) values('" + key + "')");
        FishDiagnosisViewDetailActivity a = open(FishDiagnosisViewDetailActivity.class, detailIntent(key, 2));
        // For a processing case the right button is the applicant's delete.
        await("case", () -> a.rightButton.getVisibility() == View.VISIBLE);
        a.rightButton.performClick();
        confirm();
        await("deleted", a::isFinishing);
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
        assertNull(storeRow("DiagnosisCase", "KeyID", key));
        // Deletion removes both the store row and the local row, and flags HasRecordUpdated.
        assertEquals(0, dao.checkTableCount("FishDiagnosis_ALL_" + uid, "KeyID='" + key + "'"));
    }

    @Test
    public void d6_anExpertsResultReachesTheDetailAndTheHistory() throws Exception {
        loginAndSync(Backend.COMPANY_TOKEN);
        // Timed one minute before now, so this case is the newest and lands first in the history;
        // the pattern matches the store's time strings.
        String key = addCase(LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")));
        DiagnosisHistoryActivity history = open(DiagnosisHistoryActivity.class, new Intent());
        await("history", () -> history.getCurrentAdapter().getCount() > 0);
        tap(history.getCurrentFragment().getListView().getRefreshableView(), 1); // the newest case, after the header
        Intent toDetail = shadowOf(history).getNextStartedActivity();
        // The history opens the detail with the case key as keyID.
        assertEquals(key, toDetail.getStringExtra("keyID"));
        FishDiagnosisViewDetailActivity detail = open(FishDiagnosisViewDetailActivity.class, toDetail);
        // The send button is awaited both enabled and visible, because the detail shows it only
        // after loading the case.
        await("detail", () -> detail.rightButton.isEnabled() && detail.rightButton.getVisibility() == View.VISIBLE);
        detail.rightButton.performClick();
        Intent toSend = shadowOf(detail).getNextStartedActivity();
        SendDiagnosisResultActivity send = open(SendDiagnosisResultActivity.class, toSend);

        // The medicine comes from GetMedicineListActivity, whose MedicinalName result fills the
        // name field.
        send.findViewById(R.id.select_medicine_btn).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(GetMedicineListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("MedicinalName", "二氧化氯"));
        type(send, R.id.add_medicine_amount, "300", R.id.add_medicine_amount_unit, "克",
                R.id.add_medicine_usage_ea, "每亩水面300克", R.id.add_medicine_usage, "全池泼洒");
        // Adds the filled prescription line to the list before the result is sent.
        send.findViewById(R.id.add_prescription_btn).performClick();
        type(send, R.id.add_diagnosisResult, "细菌性烂鳃病", R.id.add_diagnosisResultDetail, "二氧化氯全池泼洒，连用2天");
        send.rightButton.performClick();
        // Sending asks for confirmation; afterwards the case has IState 3 and the prescription
        // line is stored under the case key.
        confirm();
        await("sent", send::isFinishing);
        assertEquals(3, storeRow("DiagnosisCase", "KeyID", key).get("IState").getAsInt());
        assertEquals("二氧化氯", storeRow("DiagnosisMedicinaling", "Key_ID", key).get("MedicinalName").getAsString());

        // Feeds the result form's result back into the detail, which reloads and shows the
        // diagnosis and the expert who made it.
        shadowOf(detail).receiveResult(toSend, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        await("detail reloaded", () -> "细菌性烂鳃病".equals(text(detail, R.id.diagnosisResult)));
        assertEquals("李娜", text(detail, R.id.diagnosePerson));
        // Feeds the detail's result back to the history, which reloads until its top case shows
        // IState 3.
        shadowOf(history).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await("history reloaded", () -> history.getCurrentAdapter().getCount() > 0
                && JsonUtil.getInt(history.getCurrentAdapter().getItem(0), "IState") == 3);
    }

    @Test
    public void d6_incompleteResultsAndUnknownMedicinesAreNotSent() throws Exception {
        loginAndSync(Backend.COMPANY_TOKEN);
        // An empty prescriptionList JSON array starts the form with no lines.
        SendDiagnosisResultActivity a = open(SendDiagnosisResultActivity.class,
                new Intent().putExtra("keyID", PROCESSING).putExtra("prescriptionList", "[]"));
        type(a, R.id.add_medicine_name, "不存在的药", R.id.add_medicine_amount, "1", R.id.add_medicine_amount_unit, "克", R.id.add_medicine_usage_ea, "1",
                R.id.add_medicine_usage, "1");
        // A name not in the medicine table is refused with an alert, and no line is added.
        a.findViewById(R.id.add_prescription_btn).performClick();
        assertEquals(a.getString(R.string.medicine_name_incorrect), message());
        assertEquals(0, a.prescriptionAdapter.getCount());
        // The name field suggests names through a CursorAdapter, whose queries are run directly
        // here.
        CursorAdapter names = (CursorAdapter) ((AutoCompleteTextView) a.findViewById(R.id.add_medicine_name)).getAdapter();
        names.runQueryOnBackgroundThread("10%").close(); // the suggestions for a typed percent sign
        // A query with a percent sign must not break the next one, which still finds exactly one
        // match.
        assertEquals(1, names.runQueryOnBackgroundThread("二氧化氯").getCount()); // then for another text
        type(a, R.id.add_diagnosisResult, "烂鳃病");
        // With only the result name filled, sending is refused as incomplete.
        a.rightButton.performClick();
        assertEquals(a.getString(R.string.diagnosis_info_incomplete), message());
    }

    @Test
    public void d7_theMedicinePickerListsAToZAndReturnsTheName() throws Exception {
        loginAndSync(Backend.COMPANY_TOKEN);
        GetMedicineListActivity a = open(GetMedicineListActivity.class, new Intent());
        await("medicines", () -> a.medicineListView != null && a.medicineListView.getAdapter() != null);
        // Medicines are listed under letter headings, and the first row is heading E.
        assertEquals("E", ((IndexedListViewItem) a.medicineListView.getAdapter().getItem(0)).getLabel()); // 二氧化氯
        tap(a.medicineListView, row(a.medicineListView, "氟苯尼考粉"));
        // Tapping a medicine returns its name under MedicinalName.
        assertEquals("氟苯尼考粉", shadowOf(a).getResultIntent().getStringExtra("MedicinalName"));
    }
}
