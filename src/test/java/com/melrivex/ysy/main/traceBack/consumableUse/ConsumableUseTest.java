/*
 * Tests the consumable-use screens, where each use is an InputsStatus row with IOType O that
 * points at a purchase through UsedKeyID. The tests cover the history list, recording a batch of
 * uses from existing stock, editing and deleting a seeded use, and opening a use whose stock is
 * used up. form opens the add/edit screen for a key, or blank when the key is null.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.main.traceBack.RecordsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** J16–J18: consumable uses over a period, drawn from the stock of consumable purchases. */
@RunWith(RobolectricTestRunner.class)
public class ConsumableUseTest extends RecordsHelper {
    private static final int AMOUNT = R.id.add_consumable_amount;

    private static AddEditConsumableRecordActivity form(String keyId) {
        return load(AddEditConsumableRecordActivity.class, keyId, AMOUNT);
    }

    @Test
    public void historyListsTheCompanysUses() {
        checkHistory(ConsumableHistoryActivity.class, "InputsID", "O", "IN-320583017-101", AddEditConsumableRecordActivity.class);
    }

    @Test
    public void recordsABatchOfUsesForAPeriod() {
        AddEditConsumableRecordActivity form = form(null);
        click(form, R.id.add_consumable_btn);
        // The dialog opens with 通威草鱼配合饲料 already selected, and the saved use is then found by
        // UsedKeyID IN-320583017-001, the purchase it draws on.
        assertEquals("通威草鱼配合饲料", ((SpinnerItem) form.dialogTypeSpinner.getSelectedItem()).getText());
        typeIn(R.id.add_consumable_dialog_amount, "50");
        confirm();
        click(form, R.id.actionbar_right_btn);
        awaitFinish(form);
        JsonObject use = row("InputsStatus", "UsedKeyID", "IN-320583017-001");
        assertEquals(50.0, use.get("Weight").getAsDouble(), 0);
        // The use is stored against T320583017001 even though no tank was chosen in the form.
        assertEquals("T320583017001", use.get("TankID").getAsString());
    }

    @Test
    public void viewsEditsAndDeletesAUse() {
        // Seeds a use over a period from DataTime to EndDateTime, drawing on purchase
        // IN-320583017-001.
        String id = addRow("InputsStatus", "InputsID", "{IOType:'O', UsedKeyID:'IN-320583017-001', InputsTID:'通威草鱼配合饲料',"
                + " FeedCatigryID:'2101', Weight:40, UnitID:'0701', TankID:'T320583017002',"
                + " DataTime:'2024-04-01 12:00:00.000', EndDateTime:'2024-04-05 12:00:00.000'}");
        AddEditConsumableRecordActivity form = form(id);
        assertEquals("40.0公斤", text(form, AMOUNT));
        // The end of the period shows as its date part only.
        assertEquals("2024-04-05", text(form, R.id.add_consumable_period_date_to));
        editThenDelete(form, AMOUNT, "45", "InputsStatus", "InputsID", id);
    }

    @Test
    public void editingAUseWhoseStockIsUsedUpKeepsItsType() {
        // IN-320583017-102 is a seeded use whose stock is used up. The form still shows its type
        // and 500.0 remaining, and the edit sheet keeps 冰鲜小杂鱼 selected in the type spinner.
        AddEditConsumableRecordActivity form = form("IN-320583017-102");
        assertEquals("冰鲜小杂鱼", text(form, R.id.add_consumable_type_blank));
        assertEquals("500.0", text(form, R.id.add_consumable_remaining));
        sheet(form, R.id.edit_item_btn);
        assertEquals("冰鲜小杂鱼", ((SpinnerItem) form.typeSpinner.getSelectedItem()).getText());
    }
}
