/*
 * Robolectric tests of the client screens for the logged-in farmer: the indexed client list and
 * its sync into the local client table, the add and edit form with its breeding-type picker,
 * starting a log for a client, and deleting one. State is checked in three places: server rows
 * read or seeded through the base class, the local SQLite table read through dao, and the screens'
 * item lists. Child screens are captured from the parent's shadow, started by hand, and their
 * results are delivered back with receiveResult in the order a user would produce them.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.FSP_ClientEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J-L1 client list and sync, J-L2 add / edit / delete / start a log, J-L3 breeding types. */
@RunWith(RobolectricTestRunner.class)
public class ClientTest extends FishLogTestBase {

    /**
     * Reads one client from the local table by primary key, using an entity with only the ID set
     * as the key; the delete test expects this to give null once the row is removed.
     */
    FSP_ClientEntity local(String id) {
        FSP_ClientEntity key = new FSP_ClientEntity();
        key.setCustomer_ID(id);
        return dao.loadByPrimaryKey(key, "FSP_Customer10001");
    }

    /** Opens the list as the menu does, waits for the sync, taps name: the edit screen it starts. */
    static ClientEditUploadActivity openFromList(String name) {
        ClientListActivity list = start(ClientListActivity.class, null);
        // Waits for both the row and the adapter, because the tap goes through the list view and
        // needs the adapter in place.
        waitFor(name, () -> row(list.items, name) >= 0 && list.adapter != null);
        // The position passed is the row's index in items, which counts section headers too.
        list.listView.performItemClick(null, row(list.items, name), 0);
        ClientEditUploadActivity screen = start(ClientEditUploadActivity.class, shadowOf(list).getNextStartedActivity());
        // The edit screen may ask for the focused view, which a Robolectric activity does not
        // report by itself.
        reportFocus(screen);
        return screen;
    }

    @Test
    public void listSyncsOnlyTheUsersClientsIntoTheLocalTable() throws Exception {
        ClientListActivity list = start(ClientListActivity.class, null);
        // The known client appearing marks the sync as done.
        waitFor("sync", () -> row(list.items, "王秀英") >= 0);
        assertTrue(row(list.items, "李建国") >= 0);
        // -1 means no list item carries that label, so another account's clients are not synced.
        assertEquals(-1, row(list.items, "东山河蟹合作社")); // the company account's client
        // The entry just before a client is its section header, lettered by the initial of the
        // name's pinyin.
        assertEquals("L", list.items.get(row(list.items, "李建国") - 1).getLabel()); // headed by its pinyin's initial
        assertEquals("W", list.items.get(row(list.items, "王秀英") - 1).getLabel());
        // The local row keeps the client's breeds as one comma-joined string.
        assertEquals("草鱼,鲫鱼", local("c3f1a2b4-0001-4e5f-9a10-000000010001").getCustomer_Breed());

        click(list, R.id.actionbar_right_btn); // the add form, whose save writes the local table
        String name = unique("张");
        ContentValues saved = new ContentValues();
        saved.put("Customer_ID", unique("cust-"));
        saved.put("Customer_CName", name);
        // Instead of filling the add form, the test writes a client straight into the local table,
        // which is what the form's save would do.
        dao.getWDb().insert("FSP_Customer10001", null, saved);
        int shown = list.items.size();
        // Delivering RESULT_OK for the add form's request makes the list reload from the local
        // table.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Thread.sleep(500); // the reload's worker thread runs
        // The reload runs on a worker thread, but the list's rows change only when the main looper
        // runs, so the count is unchanged after a real-time sleep.
        assertEquals(shown, list.items.size()); // the rows the list shows change only on the UI thread
        // waitFor idles the main looper, which lets the reload's posted update replace the rows.
        waitFor("the new client", () -> row(list.items, name) >= 0);
    }

    @Test
    public void addClientWithPickedBreedingTypesThenItIsListed() {
        String name = unique("周海涛");
        // A null intent opens the form in add mode, with no client to load.
        ClientEditUploadActivity add = start(ClientEditUploadActivity.class, null);
        type(add, R.id.edit_fish_log_client_name, name);
        type(add, R.id.edit_fish_log_client_phone, "13900001111");
        type(add, R.id.edit_fish_log_client_add, "昆山市周庄镇");
        type(add, R.id.edit_fish_log_client_area, "12");

        click(add, R.id.edit_fish_log_client_breeding_types); // J-L3
        // The picker is started for a result; its captured intent is used both to build the picker
        // and to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        AddEditClientBreedingTypeActivity picker = start(AddEditClientBreedingTypeActivity.class, pick.intent);
        waitFor("breeding types", () -> picker.listView.getAdapter() != null);
        assertEquals(4, picker.listView.getAdapter().getCount()); // synced: the 4 of company 320583017
        // Row 1 is ticked; getChildAt(1) matches because the list is drawn from the top.
        picker.listView.performItemClick(picker.listView.getChildAt(1), 1, 1); // 鲫鱼
        click(picker, R.id.actionbar_right_btn);
        // Hands the picker's result intent back to the form as OK, which fills the breeding-types
        // field.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("鲫鱼", text(add, R.id.edit_fish_log_client_breeding_types));

        click(add, R.id.actionbar_right_btn);
        // The form finishes once the server has accepted the save.
        waitFor("saved", add::isFinishing);
        // The server row stores the picked breed as a code, not as its name.
        assertEquals("0102", serverRow("FSPCustomer", "Customer_CName", name).get("Customer_BreedCode").getAsString());
        ClientListActivity list = start(ClientListActivity.class, null);
        waitFor("the save in the list", () -> row(list.items, name) >= 0);
        assertEquals("Z", list.items.get(row(list.items, name) - 1).getLabel()); // the server gives its pinyin
    }

    @Test
    public void editThenDeleteAClientAndStartALogForIt() {
        String name = unique("钱江");
        String id = unique("cust-");
        // Seeds the client on the server, so the list's sync brings it into the local table.
        serverAdd("FSPCustomer", "{Customer_ID:'" + id + "',Customer_CName:'" + name + "',Customer_Phone:'13900002222',"
                + "Customer_Address:'周庄',Customer_UserID:'10001',Customer_Area:'5',Customer_Breed:'草鱼',"
                + "Customer_BreedCode:'0101',Customer_ModifyTime:'2030-01-01 00:00:00.000'}");

        ClientEditUploadActivity view = openFromList(name);
        // This button starts the log screen for the client, passing its ID and name as extras.
        click(view, R.id.execute_task_btn);
        Intent log = shadowOf(view).getNextStartedActivity();
        assertEquals(LogUploadActivity.class.getName(), log.getComponent().getClassName());
        assertEquals(id, log.getStringExtra("clientID"));
        assertEquals(name, log.getStringExtra("clientName"));

        click(view, R.id.actionbar_right_btn); // the edit / delete sheet
        // Switches the screen into edit mode so the phone field can be changed.
        click(view, R.id.edit_item_btn);
        type(view, R.id.edit_fish_log_client_phone, "13900003333");
        click(view, R.id.actionbar_right_btn);
        waitFor("edited", view::isFinishing);
        JsonObject edited = serverRow("FSPCustomer", "Customer_ID", id);
        assertEquals("13900003333", edited.get("Customer_Phone").getAsString());
        // An edit that leaves the breeds alone keeps the stored breed code.
        assertEquals("0101", edited.get("Customer_BreedCode").getAsString());

        // The edit screen finished after saving, so a fresh one is opened from the list for the
        // delete.
        ClientEditUploadActivity del = openFromList(name);
        delete(del);
        // The result flag tells the caller that a record changed.
        assertTrue(shadowOf(del).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
        assertNull(serverRow("FSPCustomer", "Customer_ID", id));
        assertNull("gone from the local client table", local(id));
    }
}
