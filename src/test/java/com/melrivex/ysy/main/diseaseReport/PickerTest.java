/*
 * Checks the three list pickers under Robolectric against the in-process backend. Each test syncs
 * only the lookup data its picker reads, waits for the list adapter, then taps rows by label and
 * checks either the result intent or the selection singleton the picker fills. setUp logs in and
 * creates the user's tables but leaves the sync to each test.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The disease-name picker (J2) and the two pickers no screen starts (J6, J7), started by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        LoginHelper.login(Backend.FARMER_TOKEN);
        // The per-user tables are named after the logged-in user, so login comes first.
        SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
    }

    private static void syncCodeNames() {
        ReportApi.syncCache();
        // The disease and dealing-procedure pickers read cb_code_name; waiting for any row there
        // is enough.
        Backend.await("code names", () -> SqliteDAO.getInstance().checkTableCount("cb_code_name") > 0);
    }

    /**
     * Labels of every adapter row, headings included, in display order.
     */
    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((IndexedListViewItem) list.getAdapter().getItem(i)).getLabel());
        }
        return labels;
    }

    private static void tap(ListView list, String label) {
        // indexOf gives -1 for an unknown label, and getView then fails, so labels must match
        // exactly.
        int i = labels(list).indexOf(label);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static ListView awaitList(Activity a) {
        // The adapter is set only once the picker's data has loaded.
        Backend.await("list", () -> ((ListView) a.findViewById(R.id.content_lv)).getAdapter() != null);
        return a.findViewById(R.id.content_lv);
    }

    @Test
    public void j2_diseasesOfTheSpeciesGroupArePickedByName() {
        syncCodeNames();
        Intent in = new Intent().putExtra("spieceCode", "0101020101"); // 南美白对虾 -> crustacean diseases
        GetDiseaseNameActivity a = Robolectric.buildActivity(GetDiseaseNameActivity.class, in).setup().get();
        ListView list = awaitList(a);
        // A group heading, a subgroup heading and the two diseases under them, for the species
        // group of the passed code.
        assertEquals(Arrays.asList("甲壳类疫病", "病毒性疾病", "白斑综合征", "虾肝肠胞虫病"), labels(list));
        tap(list, "病毒性疾病"); // a heading is not a disease
        // Nothing is returned for a heading, so the picker stays open.
        assertFalse(a.isFinishing());
        tap(list, "白斑综合征");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0105020101", shadowOf(a).getResultIntent().getStringExtra("C_ID"));
        assertEquals("白斑综合征", shadowOf(a).getResultIntent().getStringExtra("C_Name"));
    }

    @Test
    public void j6_fishNamesArePickedIntoTheCache() {
        // Both caches are singletons that outlive a test, so the selection is emptied first.
        FishNameCache.getInstance().setSelection(new LinkedHashMap<String, String>());
        // The fish-name picker reads the general table, which this sync fills, not the code-name
        // sync.
        ApiRequests.syncLocalData();
        Backend.await("general", () -> SqliteDAO.getInstance().checkTableCount("general") > 0);
        AddEditFishNameActivity a = Robolectric.buildActivity(AddEditFishNameActivity.class).setup().get();
        ListView list = awaitList(a);
        assertEquals(Arrays.asList("淡水鱼类", "草鱼", "鲫鱼", "鲢鱼", "鳙鱼", "甲壳类", "南美白对虾", "克氏原螯虾",
                "贝类", "三角帆蚌"), labels(list));
        tap(list, "鲫鱼");
        tap(list, "南美白对虾");
        a.findViewById(R.id.actionbar_right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The selection keeps the taps in order, each name mapped to its code.
        assertEquals("{鲫鱼=010102, 南美白对虾=020101}", FishNameCache.getInstance().getSelection().toString());
    }

    @Test
    public void j7_dealingProceduresArePickedIntoTheCache() {
        DealingProcedureCache.getInstance().setSelection(new LinkedHashMap<String, String>());
        syncCodeNames();
        AddEditDealingProcedureActivity a = Robolectric.buildActivity(AddEditDealingProcedureActivity.class).setup().get();
        ListView list = awaitList(a);
        assertEquals(Arrays.asList("隔离病鱼", "消毒水体", "药物治疗"), labels(list));
        tap(list, "隔离病鱼");
        tap(list, "药物治疗");
        tap(list, "隔离病鱼"); // unchecked again
        a.findViewById(R.id.actionbar_right_btn).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Only the item left checked is kept.
        assertEquals("{药物治疗=00803}", DealingProcedureCache.getInstance().getSelection().toString());
    }
}
