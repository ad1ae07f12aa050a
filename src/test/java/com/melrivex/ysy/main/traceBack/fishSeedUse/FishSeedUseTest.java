/*
 * Tests the fish-seed use screens. A use is a Seed row with IOType O that points at a purchase
 * through UsedKeyID, and only stock of the species the tank keeps can be picked. The tests cover
 * the history list, recording a use, editing and deleting a seeded use, and deleting a use whose
 * tank has been removed from the local SQLite data.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.widget.SpinnerAdapter;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.traceBack.RecordsHelper;
import com.melrivex.ysy.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** J10–J12: fish-seed uses, drawn from the stock of the tank's species. */
@RunWith(RobolectricTestRunner.class)
public class FishSeedUseTest extends RecordsHelper {
    private static final int AMOUNT = R.id.add_fish_seed_amount;

    private static AddEditFishSeedUseRecordActivity form(String keyId) {
        return load(AddEditFishSeedUseRecordActivity.class, keyId, AMOUNT);
    }

    @Test
    public void historyListsTheCompanysUses() {
        checkHistory(FishSeedUseHistoryActivity.class, "SeedID", "O", "SD-320583017-101", AddEditFishSeedUseRecordActivity.class);
    }

    @Test
    public void recordsUsesFromTheStockOfTheTanksSpecies() {
        AddEditFishSeedUseRecordActivity form = form(null);
        click(form, R.id.add_fish_seed_use_btn);
        // Every seed the dialog offers is looked up in stockMap by its first tag, and its fish
        // code must belong to the tank. SD-320583017-001 is selected during the same scan.
        SpinnerAdapter offered = form.dialogSeedSpinner.getAdapter();
        for (int i = 0; i < offered.getCount(); i++) {
            String key = ((SpinnerItem) offered.getItem(i)).getTags()[0];
            // 1号塘 keeps 草鱼 and 鲫鱼 only
            assertTrue(Arrays.asList("010101", "010102").contains(form.stockMap.get(key).getFishCode()));
            if (key.equals("SD-320583017-001")) {
                form.dialogSeedSpinner.setSelection(i);
            }
        }
        typeIn(R.id.add_fish_seed_dialog_amount, "100");
        confirm();
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The saved use is found through the purchase it draws on. It carries the tank and the
        // species code 010101.
        JsonObject use = row("Seed", "UsedKeyID", "SD-320583017-001");
        assertEquals(100.0, use.get("Weight").getAsDouble(), 0);
        assertEquals("T320583017001", use.get("TankID").getAsString());
        assertEquals("010101", use.get("GeneralID").getAsString());
    }

    @Test
    public void viewsEditsAndDeletesAUse() {
        // A purchase of 50 is seeded first so that the use has stock to draw on. The form shows
        // that 50.0 as remaining.
        String source = addRow("Seed", "SeedID", "{IOType:'I', GeneralID:'010104', Weight:50, UnitID:'0702'}");
        String id = addRow("Seed", "SeedID", "{IOType:'O', UsedKeyID:'" + source + "', GeneralID:'010104', Weight:20,"
                + " UnitID:'0702', TankID:'T320583017002', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditFishSeedUseRecordActivity form = form(id);
        assertEquals("20.0尾", text(form, AMOUNT));
        assertEquals("50.0", text(form, R.id.add_fish_seed_remaining));
        editThenDelete(form, AMOUNT, "25", "Seed", "SeedID", id);
    }

    @Test
    public void deletesAUseOfASpeciesTheTankNoLongerKeeps() {
        String source = addRow("Seed", "SeedID", "{IOType:'I', GeneralID:'010104', Weight:50, UnitID:'0702'}");
        String id = addRow("Seed", "SeedID", "{IOType:'O', UsedKeyID:'" + source + "', GeneralID:'010104', Weight:20,"
                + " UnitID:'0702', TankID:'T320583017002', DataTime:'2024-04-01 12:00:00.000'}");
        // 2号塘 no longer keeps any species, so there is no seed to pick
        SqliteDAO.getInstance().getWDb().delete("fish_tank" + UserSession.getUserId(), "TankID=?", new String[]{"T320583017002"});
        AddEditFishSeedUseRecordActivity form = form(id);
        // The delete entry of the action sheet, and then the confirm dialog, remove the use. After
        // the form finishes, the row is gone from the server.
        sheet(form, R.id.del_item_btn);
        confirm();
        awaitFinish(form);
        assertNull(row("Seed", "SeedID", id));
    }
}
