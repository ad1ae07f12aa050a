/*
 * Tests the tank list and AddEditTankActivity against both the server and the local SQLite tables.
 * Tank rows are kept in "tank" + uid and their species in "fish_tank" + uid. The tests cover
 * adding a tank with a picked species, refusing a tank code that is already used, editing, and
 * deleting, and they check the local row counts after each save or delete. saveAndRefetch plants
 * stale species rows before a save and then waits for the refetch to replace them.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.widget.*;
import com.google.gson.*;
import com.melrivex.ysy.*;
import com.melrivex.ysy.bean.TankInfoEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.main.api.ApiRequests;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

import static com.melrivex.ysy.main.traceBack.companyInfo.TraceBackSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TankTest {
    /**
     * The SqliteDAO singleton is fetched after login, for checking local table counts.
     */
    private SqliteDAO dao;

    @Before
    public void setUp() throws Exception {
        login();
        dao = SqliteDAO.getInstance();
    }

    @Test
    public void listsTheTanksAndAddsOneWithItsSpecies() {
        TankListHistoryActivity list = openList(TankListHistoryActivity.class);
        assertEquals("池塘养殖", find(list, "A-01").getModeName());
        click(list, R.id.actionbar_right_btn);
        AddEditTankActivity form = next(list, AddEditTankActivity.class);
        // In add mode the right action-bar button shows the confirm drawable.
        assertEquals(R.drawable.confirm_button_selector, shadowOf(form.rightButton.getDrawable()).getCreatedFromResId());
        fill(form, "A-01"); // a code in use is refused
        click(form, R.id.actionbar_right_btn);
        // The refusal is shown as a dialog message, and the form stays open for another code.
        assertEquals("塘口编号已存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        // The nanoTime suffix keeps the new code unused across runs.
        String code = "C-" + System.nanoTime();
        fill(form, code);
        // This overrides the area of 2 that fill typed, and the server must store 3.5.
        type(form, R.id.add_tank_area, "3.5");
        click(form, R.id.add_breeding_species);
        AddEditBreedingTypeActivity picker = next(form, AddEditBreedingTypeActivity.class);
        // The picker's listView exists only once species have loaded, and idle lets its rows
        // settle before they are read.
        Backend.await("species", () -> picker.listView != null);
        idle();
        ListView rows = picker.listView;
        for (int i = 0; i < rows.getCount(); i++) {
            if ("南美白对虾".equals(((IndexedListViewItem) rows.getItemAtPosition(i)).getLabel())) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        click(picker, R.id.actionbar_right_btn);
        // The picker's result is handed back to the form, which then shows the chosen species
        // name.
        returnResult(form, picker);
        assertEquals("南美白对虾", text(form, R.id.add_breeding_species));
        saveAndRefetch(form);

        JsonObject tank = row("Tank", "TankCode", code);
        assertEquals("3.5", str(tank, "Area"));
        // The new tank has exactly one local species row, matching the one species picked.
        assertEquals(1, dao.checkTableCount("fish_tank" + uid, "TankID='" + str(tank, "TankID") + "'"));
    }

    @Test
    public void editsAndDeletesATank() throws Exception {
        // The tank is posted straight to the server with two species codes, and the reply gives
        // its new TankID.
        JSONObject sent = new JSONObject().put("CompanyID", COMPANY).put("TankCode", "E-" + System.nanoTime())
                .put("FishMode", "1101").put("AreaUnitID", "0501").put("Area", 2).put("Depth", 2).put("WaterDepth", 1)
                .put("AdminID", "周强").put("TanKTel", "13912345678").put("TankFish", new JSONArray("[\"010101\",\"020101\"]"));
        Backend.Reply reply = new Backend.Reply();
        ApiRequests.postObject(sent, "aptsTank", "Post", reply);
        String tankId = reply.await().json.getJSONObject("Object").getString("TankID");

        AddEditTankActivity form = openTank(tankId);
        // The two species codes are shown as names, joined by a comma in the order they were
        // posted.
        assertEquals("草鱼,南美白对虾", text(form, R.id.add_breeding_species));
        click(form, R.id.actionbar_right_btn);
        clickText(form, "编辑");
        // The original code is kept so it can be restored after the duplicate is refused.
        String code = text(form, R.id.add_tank_number);
        type(form, R.id.add_tank_number, "A-01"); // another tank's code is refused
        click(form, R.id.actionbar_right_btn);
        assertEquals("塘口编号已存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        assertFalse(form.isFinishing());
        type(form, R.id.add_tank_number, code);
        type(form, R.id.add_tank_admin, "吴敏");
        saveAndRefetch(form);
        assertEquals("吴敏", str(row("Tank", "TankID", tankId), "AdminID"));
        // After the save both species are local again, once each.
        assertEquals(2, dao.checkTableCount("fish_tank" + uid, "TankID='" + tankId + "'"));

        form = openTank(tankId);
        click(form, R.id.actionbar_right_btn);
        clickText(form, "删除");
        confirm();
        Backend.await("deleted", form::isFinishing);
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
        assertNull(row("Tank", "TankID", tankId));
        // The delete also removes the tank from the local tank table.
        assertEquals(0, dao.checkTableCount("tank" + uid, "TankID='" + tankId + "'"));
    }

    /**
     * Matches a list row by tank code or by TankID, and returns null when no row matches.
     */
    private static TankInfoEntity find(TankListHistoryActivity list, String code) {
        for (TankInfoEntity t : list.getCurrentAdapter().getItems()) {
            if (code.equals(t.getTankCode()) || code.equals(t.getTankID())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Waits for the synced tank to reach the local tank table before opening the list and tapping
     * its row. It then waits until the admin field is filled, so the form has shown the record.
     */
    private AddEditTankActivity openTank(String tankId) {
        ApiRequests.syncLocalData();
        Backend.await("synced", () -> dao.checkTableCount("tank" + uid, "TankID='" + tankId + "'") > 0);
        TankListHistoryActivity list = openList(TankListHistoryActivity.class);
        List<TankInfoEntity> rows = list.getCurrentAdapter().getItems();
        tapRow(list, rows.indexOf(find(list, tankId)));
        AddEditTankActivity form = next(list, AddEditTankActivity.class);
        Backend.await("shown", () -> text(form, R.id.add_tank_admin).length() > 0);
        return form;
    }

    /**
     * Fills every field the form needs with fixed values, leaving only the tank code to vary.
     */
    private static void fill(AddEditTankActivity form, String code) {
        type(form, R.id.add_tank_number, code);
        type(form, R.id.add_tank_admin, "周强");
        type(form, R.id.add_contact_admin, "13912345678");
        type(form, R.id.add_tank_area, "2");
        type(form, R.id.add_tank_depth, "2");
        type(form, R.id.add_tank_water_depth, "1.5");
    }

    /** Saves; then the refetched species replace the local ones: each once, stale rows gone. */
    private void saveAndRefetch(AddEditTankActivity form) {
        // Two rows are planted for a TankID of T0, which the server does not hold.
        dao.getWDb().execSQL("insert into fish_tank" + uid + " (TankID, GeneralCode) values ('T0', '010101'), ('T0', '020101')");
        click(form, R.id.actionbar_right_btn);
        Backend.await("saved", form::isFinishing);
        // The refetch is done when the local species count equals the company's TankFish rows on
        // the server. For example, 5 server rows require exactly 5 local rows, so the two T0 rows
        // and any duplicates must be gone.
        Backend.await("species refetched", () -> {
            int rows = 0;
            // The server's table is read under its lock so it is not read while being changed.
            synchronized (server) {
                for (JsonElement e : server.table("TankFish")) {
                    rows += COMPANY.equals(str(e.getAsJsonObject(), "CompanyID")) ? 1 : 0;
                }
            }
            return dao.checkTableCount("fish_tank" + uid) == rows;
        });
    }
}
