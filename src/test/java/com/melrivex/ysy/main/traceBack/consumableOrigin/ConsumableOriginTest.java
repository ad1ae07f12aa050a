/*
 * Tests the consumable-purchase screens through RecordsHelper: the history list, adding a batch
 * from one supplier, and opening, editing and deleting a single purchase. Purchases are
 * InputsStatus rows with IOType I. form opens the add/edit screen for a key, or blank when the key
 * is null, passing the amount field's id to load.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.main.traceBack.RecordsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Consumable purchases: browse, add a batch, view/edit/delete one. */
@RunWith(RobolectricTestRunner.class)
public class ConsumableOriginTest extends RecordsHelper {
    private static final int AMOUNT = R.id.add_consumable_origin_amount;

    private static AddEditConsumableOriginRecordActivity form(String keyId) {
        return load(AddEditConsumableOriginRecordActivity.class, keyId, AMOUNT);
    }

    @Test
    public void historyListsTheCompanysPurchases() {
        checkHistory(ConsumableOriginHistoryActivity.class, "InputsID", "I", "IN-320583017-001", AddEditConsumableOriginRecordActivity.class);
    }

    @Test
    public void addsABatchOfPurchasedConsumables() {
        AddEditConsumableOriginRecordActivity form = form(null);
        type(form, R.id.add_consumable_origin, "周市饲料店");
        type(form, R.id.add_consumable_origin_contact, "13912345678");
        // The add button opens the item dialog. typeIn fills its fields and confirm adds the item
        // to the batch; the form is saved afterwards.
        click(form, R.id.add_consumable_origin_btn);
        typeIn(R.id.add_consumable_origin_dialog_name, "海大鱼料");
        typeIn(R.id.add_consumable_origin_dialog_amount, "100");
        confirm();
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The supplier name is used only by this test, so row finds the purchase just saved.
        JsonObject saved = row("InputsStatus", "Source", "周市饲料店");
        assertEquals("海大鱼料", saved.get("InputsTID").getAsString());
        assertEquals("2101", saved.get("FeedCatigryID").getAsString());
        assertEquals(100.0, saved.get("Weight").getAsDouble(), 0);
    }

    @Test
    public void viewsEditsAndDeletesAPurchase() {
        // Seeds a purchase on the server and keeps the InputsID that addRow returns.
        String id = addRow("InputsStatus", "InputsID", "{IOType:'I', InputsTID:'红虫', FeedCatigryID:'2102', Weight:30,"
                + " UnitID:'0701', Source:'正仪市场', SupPhone:'13900001111', SupQua:'1602', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditConsumableOriginRecordActivity form = form(id);
        assertEquals("鲜活饵料", text(form, R.id.add_consumable_origin_type_blank));
        // The seeded weight of 30 is shown with its unit as 30.0公斤.
        assertEquals("30.0公斤", text(form, AMOUNT));
        // The amount is changed to 35 before the purchase is deleted.
        editThenDelete(form, AMOUNT, "35", "InputsStatus", "InputsID", id);
    }
}
