/*
 * Tests recording, viewing, editing and deleting medicine uses, each drawn from a purchase's
 * stock, through AddEditMedicineUseRecordActivity and its history list. Each test opens a new or
 * stored form through the RecordsHelper methods and drives it by view ids. It then reads back rows
 * of the Medicines table, where uses carry IOType 'O' and purchases carry 'I'.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import com.google.gson.JsonObject;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.main.traceBack.RecordsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** J13–J15: medicine uses, drawn from the stock of medicine purchases. */
@RunWith(RobolectricTestRunner.class)
public class MedicineUseTest extends RecordsHelper {
    /**
     * The amount field is passed to load when a form opens, and it is also the field the tests
     * read and retype.
     */
    private static final int AMOUNT = R.id.add_apts_medicine_amount;

    /**
     * A null key opens an empty form for a new use; a KeyID opens that stored use.
     */
    private static AddEditMedicineUseRecordActivity form(String keyId) {
        return load(AddEditMedicineUseRecordActivity.class, keyId, AMOUNT);
    }

    @Test
    public void historyListsTheCompanysUses() {
        checkHistory(MedicineUseHistoryActivity.class, "KeyID", "O", "MD-320583017-101", AddEditMedicineUseRecordActivity.class);
    }

    @Test
    public void recordsABatchOfUsesFromStock() {
        // A new use starts from the add-medicine dialog, which preselects the medicine asserted
        // below before an amount of 2 is typed and confirmed.
        AddEditMedicineUseRecordActivity form = form(null);
        click(form, R.id.add_medicine_btn);
        assertEquals("聚维酮碘溶液", ((SpinnerItem) form.dialogNameSpinner.getSelectedItem()).getText());
        typeIn(R.id.add_medicine_dialog_amount, "2");
        confirm();
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        // The saved use is found by UsedKeyID, the purchase whose stock it draws on, and keeps the
        // dialog's amount and a tank.
        JsonObject use = row("Medicines", "UsedKeyID", "MD-320583017-001");
        assertEquals(2.0, use.get("Weight").getAsDouble(), 0);
        assertEquals("T320583017001", use.get("TankID").getAsString());
    }

    @Test
    public void viewsEditsAndDeletesAUse() {
        String id = addRow("Medicines", "KeyID", "{IOType:'O', UsedKeyID:'MD-320583017-001', MedicinesName:'聚维酮碘溶液',"
                + " Weight:3, UnitID:'1301', TankID:'T320583017002', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditMedicineUseRecordActivity form = form(id);
        // The stored Weight 3 is shown as a double followed by the unit text for UnitID 1301.
        assertEquals("3.0瓶", text(form, AMOUNT));
        assertEquals("2号塘", text(form, R.id.add_apts_medicine_tank_blank));
        editThenDelete(form, AMOUNT, "4", "Medicines", "KeyID", id);
    }

    @Test
    public void aUseWhoseStockIsUsedUpKeepsItsMedicine() {
        // This stored use draws on stock that is used up, yet both the read-only view and the edit
        // sheet's name spinner still show its medicine.
        AddEditMedicineUseRecordActivity form = form("MD-320583017-102");
        assertEquals("二氧化氯泡腾片", text(form, R.id.add_apts_medicine_name_blank));
        assertEquals("10.0", text(form, R.id.add_apts_medicine_remaining));
        sheet(form, R.id.edit_item_btn);
        assertEquals("二氧化氯泡腾片", ((SpinnerItem) form.nameSpinner.getSelectedItem()).getText());
    }

    @Test
    public void theServerRefusesAnEditBeyondStock() {
        // The stock sums are 10 bought, 2 used by this record and 7 used afterwards, which leaves
        // 1. Raising this use from 2 to 5 needs 3 more, so the server must refuse it even though
        // the form loaded before the 7 existed.
        String source = addRow("Medicines", "KeyID", "{IOType:'I', MedicinesName:'硫酸铜', Weight:10, UnitID:'1303'}");
        String id = addRow("Medicines", "KeyID", "{IOType:'O', UsedKeyID:'" + source + "', MedicinesName:'硫酸铜',"
                + " Weight:2, UnitID:'1303', TankID:'T320583017001', DataTime:'2024-04-01 12:00:00.000'}");
        AddEditMedicineUseRecordActivity form = form(id);
        addRow("Medicines", "KeyID", "{IOType:'O', UsedKeyID:'" + source + "', Weight:7}"); // meanwhile, elsewhere
        sheet(form, R.id.edit_item_btn);
        type(form, AMOUNT, "5");
        click(form, R.id.actionbar_right_btn);
        // On refusal the form stays open and the stored weight is still 2.
        Backend.await("refusal", () -> "剩余数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(2.0, row("Medicines", "KeyID", id).get("Weight").getAsDouble(), 0);
    }

    @Test
    public void theBackButtonLeavesInsteadOfScanning() {
        // On a new form the left action-bar button just finishes the activity.
        AddEditMedicineUseRecordActivity form = form(null);
        click(form, R.id.actionbar_left_btn);
        assertTrue(form.isFinishing());
    }
}
