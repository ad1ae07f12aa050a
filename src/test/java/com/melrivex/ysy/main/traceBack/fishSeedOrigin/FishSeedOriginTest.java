/*
 * Tests the fish-seed purchase screens through RecordsHelper: the history list, adding a batch of
 * two items from one supplier, and opening, editing and deleting a single purchase. Purchases are
 * Seed rows with IOType I, keyed by SeedID.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.main.traceBack.RecordsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Fish-seed purchases: browse, add a batch, view/edit/delete one. */
@RunWith(RobolectricTestRunner.class)
public class FishSeedOriginTest extends RecordsHelper {
    private static final int AMOUNT = R.id.add_fish_seed_amount;

    @Test
    public void historyListsTheCompanysPurchases() {
        checkHistory(FishSeedOriginHistoryActivity.class, "SeedID", "I", "SD-320583017-002", AddEditFishSeedOriginRecordActivity.class);
    }

    @Test
    public void addsABatchOfPurchasedSeed() {
        AddEditFishSeedOriginRecordActivity form = load(AddEditFishSeedOriginRecordActivity.class, null, AMOUNT);
        type(form, R.id.add_fish_seed_origin, "吴江苗种站");
        // Two items, 300 and 200, are added to one batch, each with the size 2cm.
        for (String amount : new String[]{"300", "200"}) {
            click(form, R.id.add_fish_seed_btn);
            typeIn(R.id.add_fish_seed_dialog_amount, amount);
            typeIn(R.id.add_fish_seed_dialog_specification, "2cm");
            confirm();
        }
        // The species is the first tag of the dialog's selected name. It was never changed, so
        // both items share it.
        String species = ((SpinnerItem) form.dialogNameSpinner.getSelectedItem()).getTags()[0];
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The batch can be stored as several Seed rows. Each must carry the chosen species, and
        // their weights must add up to 300 + 200 = 500.
        double total = 0;
        for (JsonObject seed : rows("Seed", "SeedSource", "吴江苗种站")) {
            assertEquals(species, seed.get("GeneralID").getAsString());
            total += seed.get("Weight").getAsDouble();
        }
        assertEquals(500.0, total, 0);
    }

    @Test
    public void viewsEditsAndDeletesAPurchase() {
        // Seeds a purchase of 600 with its supplier's qualification. The form shows the weight
        // with its unit as 600.0尾 and the qualification as its label.
        String id = addRow("Seed", "SeedID", "{IOType:'I', GeneralID:'010102', Weight:600, UnitID:'0702', SeedSource:'周庄苗场',"
                + " SupClass:'1402', SupPromise:'有', Specifications:'4cm', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditFishSeedOriginRecordActivity form = load(AddEditFishSeedOriginRecordActivity.class, id, AMOUNT);
        assertEquals("600.0尾", text(form, AMOUNT));
        assertEquals("省级苗种场", text(form, R.id.add_fish_seed_origin_qualification_blank));
        // The amount is changed to 650 before the purchase is deleted.
        editThenDelete(form, AMOUNT, "650", "Seed", "SeedID", id);
    }
}
