/*
 * Tests the quarantine record screens. It covers opening a listed record for editing, adding a
 * record with one photo in each of the two image grids, and editing and then deleting a record
 * posted straight to the server. Photos are supplied by answering the picker's pending activity
 * request with a temporary file. Each test checks its outcome in the server's Quarantinr table and
 * the files the server stored.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.melrivex.ysy.*;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import us.feras.ecogallery.EcoGallery;

import static com.melrivex.ysy.main.traceBack.companyInfo.TraceBackSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuarantineTest {

    @Before
    public void setUp() throws Exception {
        login();
    }

    @Test
    public void listsTheRecordsAndOpensOne() {
        QuarantineHistoryActivity list = openList(QuarantineHistoryActivity.class);
        // The loop has no bound, so the record with this id must be in the list.
        int at = 0;
        while (!"Q320506002001".equals(list.getCurrentAdapter().getItem(at).getQuarantineID())) {
            at++;
        }
        assertEquals("南美白对虾", list.getCurrentAdapter().getItem(at).getQuarantinBreedName());
        tapRow(list, at);
        // Tapping a row starts the form for a result, passing the record's KeyID and edit mode.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("Q320506002001", edit.getStringExtra("KeyID"));
        assertTrue(edit.getBooleanExtra("isEditMode", false));
    }

    @Test
    public void addsARecordWithPhotosOfBothKinds() throws Exception {
        AddEditQuarantineRecordActivity form = open(AddEditQuarantineRecordActivity.class, null);
        // The nanoTime suffix makes the department unique, so the row lookup finds this run's
        // record.
        String unit = "吴中区水产站" + System.nanoTime();
        ((Spinner) form.findViewById(R.id.add_quarantine_result)).setSelection(1);
        type(form, R.id.add_quarantine_unit_name, unit);
        tapPlus(form, R.id.add_quarantine_jyjy_image_grid);
        pick(form);
        tapPlus(form, R.id.add_quarantine_wghrz_image_grid);
        pick(form);
        click(form, R.id.actionbar_right_btn);
        Backend.await("saved", form::isFinishing);
        JsonObject saved = row("Quarantinr", "QuarantineDepartment", unit);
        assertEquals("合格", str(saved, "QuarantinResult"));
        // No species is chosen, so the breed code the form starts with is the one saved.
        assertEquals("010101", str(saved, "QuarantinBreed"));
        assertNotNull(server.file(str(saved, "ImgsJYJY")));
        assertNotNull(server.file(str(saved, "ImgsWGH")));
    }

    /**
     * Chooses the photo option, writes a 2-byte temp JPEG, and returns it as selectImgList to the
     * activity request the option started.
     */
    private static void pick(Activity a) throws Exception {
        clickText(a, "选取照片");
        File f = File.createTempFile("photo", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2});
        ArrayList<ImageInfo> chosen = new ArrayList<>(Arrays.asList(new ImageInfo(f.getPath())));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectImgList", chosen));
    }

    @Test
    public void editKeepsThePhotosAndDeleteRemovesTheRecord() throws Exception {
        // The record is posted straight through ApiRequests with two comma-separated image names,
        // and the reply carries the QuarantineID the server assigned.
        JSONObject sent = new JSONObject().put("CompanyID", COMPANY).put("QuarantinBreed", "020101")
                .put("QuarantineDepartment", "东山镇兽医站").put("QuarantinResult", "不合格")
                .put("QuarantinDatetime", "2024-04-02 12:00:00.000").put("ImgsJYJY", "a.jpg,b.jpg");
        Backend.Reply reply = new Backend.Reply();
        ApiRequests.postObject(sent, "aptsQuarantinr", "Post", reply);
        String id = reply.await().json.getJSONObject("Object").getString("QuarantineID");

        AddEditQuarantineRecordActivity form = openRecord(id);
        assertEquals("南美白对虾", text(form, R.id.add_quarantine_species_blank));
        // The gallery shows one entry per stored image name.
        assertEquals(2, ((EcoGallery) form.findViewById(R.id.add_quarantine_jyjy_image_preview)).getAdapter().getCount());
        // The right action-bar button opens a menu whose entry switches the form into editing.
        click(form, R.id.actionbar_right_btn);
        clickText(form, "编辑");
        type(form, R.id.add_quarantine_unit_name, "东山镇水产站");
        click(form, R.id.actionbar_right_btn);
        Backend.await("saved", form::isFinishing);
        JsonObject saved = row("Quarantinr", "QuarantineID", id);
        assertEquals("东山镇水产站", str(saved, "QuarantineDepartment"));
        // An edit that touches no photos must leave the stored image list unchanged.
        assertEquals("a.jpg,b.jpg", str(saved, "ImgsJYJY"));

        form = openRecord(id);
        click(form, R.id.actionbar_right_btn);
        clickText(form, "删除");
        confirm();
        Backend.await("deleted", form::isFinishing);
        // The result extra HasRecordUpdated tells the caller that the record changed.
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
        assertNull(row("Quarantinr", "QuarantineID", id));
    }

    /**
     * Opens a stored record in edit mode and waits until the form has loaded it into
     * originalRecord.
     */
    private static AddEditQuarantineRecordActivity openRecord(String id) {
        Intent intent = new Intent().putExtra("KeyID", id).putExtra("isEditMode", true)
                .setClassName("com.melrivex.ysy", AddEditQuarantineRecordActivity.class.getName());
        AddEditQuarantineRecordActivity form = open(AddEditQuarantineRecordActivity.class, intent);
        Backend.await("record", () -> form.originalRecord != null);
        return form;
    }
}
