/*
 * Robolectric tests of the fish-log screens: writing a log with tasks, a photo and a map position,
 * keeping a camera photo when another picker is cancelled, the task list with its counts, the
 * history list with its local cache, and one log's detail with map and gallery. Screens a screen
 * starts are captured from its shadow, then either started by hand or answered with receiveResult,
 * so each child result reaches the parent in the order a user would give it. Assertions check what
 * the server stored through serverRow and server.file, or what the screens and local tables hold.
 */
package com.melrivex.ysy.main.fishLog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.TestMediaProvider;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.bean.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import us.feras.ecogallery.EcoGallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J-L4 write a log, J-L5 pick its tasks, J-L6 task list, J-L7 log history, J-L8 one log. */
@RunWith(RobolectricTestRunner.class)
public class LogTest extends FishLogTestBase {
    /**
     * The client the log screen is opened for; its ID goes out as the clientID extra.
     */
    static final String CLIENT = "c3f1a2b4-0001-4e5f-9a10-000000010001";

    /** The log screen as the client screen opens it, on a device with a GPS fix. */
    static LogUploadActivity openLogScreen() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and pushes a fix before the screen starts, so its location request has a
        // position to report.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.39872);
        fix.setLongitude(120.95213);
        shadowOf(lm).simulateLocation(fix);
        // Opens the log screen with the same two extras the client screen passes.
        return start(LogUploadActivity.class, new Intent().putExtra("clientID", CLIENT).putExtra("clientName", "李建国"));
    }

    static List<String> fields(List<JsonObject> rows, String key) {
        // Takes one field as a string from each row, keeping row order; a row without the key
        // throws a NullPointerException.
        return rows.stream().map(r -> r.get(key).getAsString()).collect(Collectors.toList());
    }

    @Test
    public void writeALogWithTwoTasksAPhotoAndAPositionPickedOnTheMap() throws Exception {
        LogUploadActivity up = openLogScreen();
        // The GPS text starts with the fix's longitude, so its appearance shows the screen got the
        // fix.
        waitFor("GPS fix", () -> text(up, R.id.gps_txt).startsWith("120.95213"));

        click(up, R.id.log_title); // J-L5
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        AddEditTaskTypeActivity tasks = start(AddEditTaskTypeActivity.class, pick.intent);
        waitFor("tasks", () -> tasks.listView.getAdapter() != null);
        assertEquals(3, tasks.listView.getAdapter().getCount()); // the farmer's, not T2001
        // The first two rows are ticked; the picker returns them in row order.
        tasks.listView.performItemClick(tasks.listView.getChildAt(0), 0, 0);
        tasks.listView.performItemClick(tasks.listView.getChildAt(1), 1, 1);
        click(tasks, R.id.actionbar_right_btn);
        shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(tasks).getResultIntent());
        // The screen joins the task names with a bare comma, while the server row gets them joined
        // with a comma and a space.
        assertEquals("池塘巡查,水质检测", text(up, R.id.log_title));

        String content = unique("3号塘增氧");
        type(up, R.id.log_content, content);
        File photo = File.createTempFile("pond", ".jpg");
        // Writes a few known bytes so the uploaded file can be compared byte for byte.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Calls the album entry's listener directly, which starts the album picker for a result.
        new LogUploadPickImageClickListener(up).onClick(null); // the photo dialog's album entry
        Intent album = shadowOf(up).getNextStartedActivityForResult().intent;
        // The album answers with a list of ImageInfo under selectImgList, here one entry for the
        // temp file.
        shadowOf(up).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectImgList",
                new ArrayList<>(Collections.singletonList(new ImageInfo(photo.getPath())))));

        click(up, R.id.location_layout);
        Intent map = shadowOf(up).getNextStartedActivity();
        // The map picker's result carries the chosen latitude and longitude.
        shadowOf(up).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", 31.4).putExtra("longitude", 120.96));

        // Submitting shows a confirmation dialog; confirm presses its positive button.
        click(up, R.id.actionbar_right_btn);
        confirm();
        waitFor("log sent", up::isFinishing);
        JsonObject log = serverRow("FSPLog", "LogContent", content);
        assertEquals("T1001,T1002", log.get("TaskID").getAsString());
        assertEquals("池塘巡查, 水质检测", log.get("LogTitle").getAsString());
        // The server stores longitude first with five decimals: 120.96 becomes 120.96000 and 31.4
        // becomes 31.40000.
        assertEquals("120.96000,31.40000", log.get("Coordinates").getAsString());
        // LogPictures holds the stored file's name on the server, whose bytes must match the
        // picked photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(log.get("LogPictures").getAsString()));
    }

    @Test
    public void aCameraPhotoIsKeptWhenAnotherPickerIsLeftWithBack() {
        // Mounted storage, the test media provider and the camera permission are set up so the
        // camera entry can start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestMediaProvider media = TestMediaProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LogUploadActivity up = openLogScreen();
        new LogUploadPickerClickListener(up).onClick(null); // the photo dialog's camera entry
        Intent camera = shadowOf(up).getNextStartedActivityForResult().intent;
        // Maps the screen's imageUri to a gallery path, as a camera save would.
        media.setPath(up.imageUri, "/sdcard/DCIM/Camera/IMG_1.jpg");
        // The camera answers with no data intent, so the screen must rely on its own imageUri.
        shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
        click(up, R.id.log_title); // the task picker, left with back
        // Cancelling the task picker must leave the photo list and the gallery entry as they were.
        shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("/sdcard/DCIM/Camera/IMG_1.jpg", up.imageList.get(0).getPath());
        Cursor photo = up.getContentResolver().query(up.imageUri, null, null, null, null);
        assertTrue("the photo is still in the gallery", photo.moveToFirst());
    }

    @Test
    public void taskListShowsTheUsersTasksWithTheirLogCount() {
        // openList loads the first page; the rows are read in adapter order.
        List<JsonObject> rows = openList(LogTaskListActivity.class, null).getCurrentAdapter().getItems();
        assertEquals(Arrays.asList("池塘巡查", "水质检测", "病害防治指导"), fields(rows, "Task_TypeName"));
        assertTrue(rows.get(0).get("FinishTimes").getAsInt() >= 1); // the seed log of T1001
    }

    @Test
    public void historyListsAndCachesTheUsersLogsAndOpensOne() {
        LogHistoryActivity history = openList(LogHistoryActivity.class, null);
        List<String> keys = fields(history.getCurrentAdapter().getItems(), "KeyID");
        // The index found here is later used to tap that log's row.
        int pos = keys.indexOf("8d1e6c2a-5b3f-4a70-9e21-log000000002");
        assertTrue(pos >= 0 && keys.contains("8d1e6c2a-5b3f-4a70-9e21-log000000001"));
        assertFalse(keys.contains("8d1e6c2a-5b3f-4a70-9e21-log000000101")); // the company account's
        // Every row listed is also cached in the user's local log table.
        assertEquals(keys.size(), dao.checkTableCount("FSPLog10001"));
        // tapRow adds one for the header, so this taps the row at index pos.
        tapRow(history, pos);
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(LogViewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(keys.get(pos), detail.getStringExtra("keyID"));
    }

    @Test
    public void detailShowsTextPhotosAndMarkerAndOpensAPhoto() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String key = unique("log-");
        // Seeds a log with two picture names and coordinates stored as longitude, then latitude.
        serverAdd("FSPLog", "{KeyID:'" + key + "',LogTitle:'水质检测',LogContent:'pH 7.8',LogPictures:'a1.jpg,a2.jpg',"
                + "AddID:'zhangwei',AddDate:'2024-06-01T08:30:00.000',Coordinates:'120.95213,31.39872',ProjectID:'FJYPT'}");
        LogViewDetailActivity detail = start(LogViewDetailActivity.class, new Intent().putExtra("keyID", key));
        // logEntity is set once the screen has loaded the log from the server.
        waitFor("detail", () -> detail.logEntity != null);
        // Only the date part of AddDate is shown.
        assertEquals("2024-06-01", text(detail, R.id.fish_log_detail_apply_date));
        MapView map = (MapView) detail.findViewById(R.id.bmapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        // The map is centred on the second coordinate as the latitude.
        assertEquals(31.39872, map.getMap().getMapStatus().target.latitude, 1e-9);

        EcoGallery gallery = (EcoGallery) detail.findViewById(R.id.fish_log_preview_gallery);
        assertEquals(2, gallery.getAdapter().getCount());
        // Tapping gallery item 1 opens the photo viewer at that item.
        gallery.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("position", 0));
        // The viewer gets every picture of the log as a full URL, with FILES_URL put before each
        // stored name.
        assertEquals(Arrays.asList(FileUploader.FILES_URL + "a1.jpg", FileUploader.FILES_URL + "a2.jpg"),
                viewer.getStringArrayListExtra("imageUrlList"));
    }
}
