package com.melrivex.ysy.main.traceBack.medicineOrigin;

import com.google.gson.JsonObject;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.main.traceBack.RecordsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Medicine purchases: browse, add a batch, view/edit/delete one. */
@RunWith(RobolectricTestRunner.class)
public class MedicineOriginTest extends RecordsHelper {
    private static final int AMOUNT = R.id.add_apts_medicine_amount;

    private static AddEditMedicineOriginRecordActivity form(String keyId) {
        return load(AddEditMedicineOriginRecordActivity.class, keyId, AMOUNT);
    }

    @Test
    public void historyListsTheCompanysPurchases() {
        checkHistory(MedicineOriginHistoryActivity.class, "KeyID", "I", "MD-320583017-001", AddEditMedicineOriginRecordActivity.class);
    }

    @Test
    public void addsABatchOfPurchasedMedicines() {
        AddEditMedicineOriginRecordActivity form = form(null);
        type(form, R.id.add_apts_medicine_origin, "锦溪渔药店");
        type(form, R.id.add_apts_medicine_supplier_contact, "13800001111");
        // The add button opens the item dialog, and confirm adds the name and amount to the batch
        // before the form is saved.
        click(form, R.id.add_medicine_btn);
        typeIn(R.id.add_medicine_dialog_name, "氟苯尼考粉");
        typeIn(R.id.add_medicine_dialog_amount, "6");
        confirm();
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The supplier name is used only by this test, so row finds the purchase just saved.
        JsonObject saved = row("Medicines", "Source", "锦溪渔药店");
        assertEquals("氟苯尼考粉", saved.get("MedicinesName").getAsString());
        assertEquals(6.0, saved.get("Weight").getAsDouble(), 0);
        assertEquals("1601", saved.get("SupQua").getAsString());
    }

    @Test
    public void viewsEditsAndDeletesAPurchase() {
        String id = addRow("Medicines", "KeyID", "{IOType:'I', MedicinesName:'漂白粉', Weight:8, UnitID:'1302', Source:'巴城药店',"
                + " SupPhone:'13900000000', SupQua:'1602', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditMedicineOriginRecordActivity form = form(id);
        assertEquals("8.0袋", text(form, AMOUNT));
        assertEquals("无生产许可证", text(form, R.id.add_apts_medicine_supplier_qulification_blank));
        // The use is seeded after the form has loaded, and its UsedKeyID points at this purchase.
        String use = addRow("Medicines", "KeyID", "{IOType:'O', UsedKeyID:'" + id + "', MedicinesName:'漂白粉', Weight:1, UnitID:'1302'}");
        sheet(form, R.id.del_item_btn);
        confirm(); // refused: the purchase has a use
        // deleting turning false marks the end of the refused delete attempt.
        Backend.await("refused", () -> !form.deleting);
        sheet(form, R.id.edit_item_btn);
        // In edit mode the amount field holds the bare number, 8.0, without its unit.
        assertEquals("8.0", text(form, AMOUNT));
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // Saving without changes leaves the weight at 8.
        assertEquals(8.0, row("Medicines", "KeyID", id).get("Weight").getAsDouble(), 0);
        // The test deletes the use from the server table, which frees the purchase. A newly opened
        // form can then change it to 9 and delete it.
        server.table("Medicines").remove(row("Medicines", "KeyID", use));
        editThenDelete(form(id), AMOUNT, "9", "Medicines", "KeyID", id);
    }
}
