/*
 * Robolectric tests of the tank list and tank detail screens against the seeded management data.
 * list opens a list screen for the top level or for a group, pulls it down to load it, and waits
 * for an expected row count. tank1002 opens a fixed seeded tank and waits for its eight rows.
 * position and row find a banner or device by its text in the detail adapter and build a fresh
 * view for it; operate presses that banner's operation button, and returnResult hands a picker's
 * result back to the detail screen. Each test then checks the effect in the server store through
 * store and state from the base class.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.ConfiguredTank;
import com.melrivex.ysy.bean.DtuListItemBanner;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.main.management.dtudata.DtuDataActivity;
import com.melrivex.ysy.main.management.environmentmonitoring.EnvMonitoringActivity;
import com.melrivex.ysy.main.management.remotecontrol.DeviceScreensTest;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlActivity;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlTimerActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Integrated control: the tank list (J8–J10) and the tank screen (J11–J14). */
@RunWith(RobolectricTestRunner.class)
public class TankScreensTest extends ManagementTestBase {

    private static List<String> names(ConfiguredTankListActivity list) {
        List<String> names = new ArrayList<>();
        for (ConfiguredTank t : list.getCurrentAdapter().getItems()) names.add(t.getTankName());
        return names;
    }

    /**
     * A null groupId opens the top level with an empty intent; otherwise the group's id and name
     * go in the intent. The pull-down starts the load, so rows are counted only after a refresh.
     */
    private static ConfiguredTankListActivity list(String groupId, String groupName, int rows) {
        Intent i = new Intent().putExtra("tankId", groupId).putExtra("tankName", groupName);
        ConfiguredTankListActivity list = open(ConfiguredTankListActivity.class, groupId == null ? new Intent() : i);
        pullDown(list.getCurrentFragment().getListView());
        Backend.await("tanks", () -> list.getCurrentAdapter().getCount() == rows);
        return list;
    }

    /** Tank 1002 as the list opens it: 8 rows, a banner before its DTU and before each kind of device. */
    private static ConfiguredTankDetailActivity tank1002() {
        ConfiguredTankDetailActivity tank = open(ConfiguredTankDetailActivity.class,
                new Intent().putExtra("tankId", "1002").putExtra("tankName", "1号养殖缸"));
        Backend.await("device rows", () -> tank.getCurrentAdapter().getCount() == 8);
        return tank;
    }

    /** Adapter position of the banner or device with that text (the list's positions also count headers). */
    private static int position(ConfiguredTankDetailActivity tank, String text) {
        // Banners match on their description and remote-control devices on their device's
        // description; items of any other kind never match.
        List<IDtuDeviceItem> items = tank.getCurrentAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            IDtuDeviceItem it = items.get(i);
            if (it instanceof DtuListItemBanner && text.equals(((DtuListItemBanner) it).getDesc())
                    || it instanceof RemoteControlDeviceItem && text.equals(((RemoteControlDeviceItem) it).getEntity().getDevice().getDesc())) {
                return i;
            }
        }
        return -1;
    }

    /** A view of that row, once the rows hold it. */
    private static View row(ConfiguredTankDetailActivity tank, String text) {
        // Waits until the row exists, then asks the adapter for a new view with the real list view
        // as its parent.
        Backend.await(text, () -> position(tank, text) >= 0);
        return tank.getCurrentAdapter().getView(position(tank, text), null, tank.getCurrentFragment().getListView().getRefreshableView());
    }

    private static void operate(ConfiguredTankDetailActivity tank, String banner) {
        click(row(tank, banner).findViewById(R.id.dtu_header_operation));
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        // The caller's pending request is taken so the result is delivered against the same
        // intent; the picker must already have set its result.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void j8_listsTheCompanysTanksRefreshesAndOpensAGroup() {
        ConfiguredTankListActivity top = list(null, null, 2);
        assertEquals(Arrays.asList("1号养殖缸", "东区鱼缸"), names(top)); // the company's top level, newest first
        ListView lv = top.getCurrentFragment().getListView().getRefreshableView();
        // Row 0 shows a camera icon and row 1 shows a folder icon, which marks the second
        // top-level item as a group.
        assertEquals(View.VISIBLE, top.getCurrentAdapter().getView(0, null, lv).findViewById(R.id.device_camera_iv).getVisibility());
        assertEquals(View.VISIBLE, top.getCurrentAdapter().getView(1, null, lv).findViewById(R.id.device_is_folder_iv).getVisibility());

        // A tank is added straight to the store with the latest update time, so it should sort
        // first after the refresh.
        synchronized (server) {
            server.table("ConfiguredTank").add(new JsonParser().parse("{tankId:'1099',tankName:'3号缸',type:0,parentId:'',"
                    + "companyId:'320506002',updateDateTime:'2099-01-01 08:00:00.000',configuration:{}}"));
        }
        pullDown(top.getCurrentFragment().getListView());
        Backend.await("refresh", () -> names(top).equals(Arrays.asList("3号缸", "1号养殖缸", "东区鱼缸")));

        // After the refresh the group is adapter item 2; list position 3 also counts one header
        // row.
        lv.performItemClick(null, 3, 0); // the group
        Intent group = shadowOf(top).getNextStartedActivity();
        // The group's id and name from the intent open its own list, which holds one tank.
        assertEquals(Arrays.asList("东区2号缸"), names(list(group.getStringExtra("tankId"), group.getStringExtra("tankName"), 1)));
    }

    @Test
    public void j9_j10_renamesTheGroupShownAndAddsAGroup() {
        ConfiguredTankListActivity inner = list("1001", "东区鱼缸", 1);
        // The action-bar edit button offers the shown group name for renaming.
        click(inner.findViewById(R.id.action_bar_edit_ib));
        input("东区鱼缸", "东区养殖组");
        Backend.await("renamed", () -> "东区养殖组".equals(text(inner.getWindow().getDecorView(), R.id.actionbar_text)));
        JsonObject row = store("ConfiguredTank", "tankId", "1001");
        assertEquals("东区养殖组", row.get("tankName").getAsString());
        assertEquals(1, row.get("type").getAsInt()); // still a group

        ConfiguredTankListActivity top = list(null, null, 2);
        click(top.findViewById(R.id.actionbar_right_btn));
        click(((ViewGroup) top.findViewById(R.id.options_container)).getChildAt(0)); // 添加分组
        input("", "西区鱼缸");
        Backend.await("listed", () -> names(top).contains("西区鱼缸")); // the list refreshes itself
        assertEquals(top.getString(R.string.add_record_succeeded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, store("ConfiguredTank", "tankName", "西区鱼缸").get("type").getAsInt());
    }

    @Test
    public void j11_addsATankWithCamerasDtusAndRemoteDevices() {
        ConfiguredTankListActivity inner = list("1001", "东区鱼缸", 1);
        click(inner.findViewById(R.id.actionbar_right_btn));
        click(((ViewGroup) inner.findViewById(R.id.options_container)).getChildAt(2)); // 添加鱼缸
        // The add option starts a blank detail screen, which is built from that intent.
        ConfiguredTankDetailActivity tank = open(ConfiguredTankDetailActivity.class, shadowOf(inner).getNextStartedActivity());
        ((EditText) tank.findViewById(R.id.actionbar_text)).setText("东区3号缸");

        click(tank.findViewById(R.id.cctv_edit_ib));
        // peekNextStartedActivity leaves the request in the queue, so returnResult can take it
        // afterwards.
        EnvMonitoringActivity cameras = open(EnvMonitoringActivity.class, shadowOf(tank).peekNextStartedActivity());
        // The confirm button becomes enabled only once the camera list has loaded.
        Backend.await("cameras", () -> cameras.findViewById(R.id.actionbar_right_btn).isEnabled());
        click(findAll(cameras.findViewById(R.id.ezvizview), CheckBox.class).get(0));
        click(cameras.findViewById(R.id.actionbar_right_btn));
        Backend.await("picked", cameras::isFinishing);
        returnResult(tank, cameras);

        // Each picker is started from a banner's operation button, and the banner is found by its
        // localized title.
        operate(tank, tank.getString(R.string.integrated_control_dtu_data));
        DtuDataActivity dtus = open(DtuDataActivity.class, shadowOf(tank).peekNextStartedActivity());
        ListView dtuList = dtus.findViewById(R.id.content_lv);
        // Three DTUs are offered, and row 2 is the one picked.
        Backend.await("dtus", () -> dtuList.getAdapter() != null && dtuList.getAdapter().getCount() == 3);
        click(row(dtuList, 2)); // 进水口
        click(dtus.findViewById(R.id.actionbar_right_btn));
        returnResult(tank, dtus);

        operate(tank, tank.getString(R.string.integrated_control_remote_control));
        RemoteControlActivity remote = open(RemoteControlActivity.class, shadowOf(tank).peekNextStartedActivity());
        click(row(DeviceScreensTest.tabList(remote, 0, 2), 1)); // 2号增氧机
        click(remote.findViewById(R.id.actionbar_right_btn));
        returnResult(tank, remote);

        click(tank.findViewById(R.id.actionbar_right_btn)); // save
        // editMode turns false once the save has come back.
        Backend.await("saved", () -> !tank.editMode);
        JsonObject saved = store("ConfiguredTank", "tankName", "东区3号缸");
        // The store holds the id that the screen chose for the new tank, and its parent is the
        // group it was added from.
        assertEquals(tank.tankId, saved.get("tankId").getAsString());
        assertEquals("1001", saved.get("parentId").getAsString());
        JsonObject config = saved.getAsJsonObject("configuration");
        // The configuration stores the picked camera and the account's access token, and stores
        // the DTU and the remote device as JSON lists of serials.
        assertEquals("[{\"deviceSerial\":\"E81234567\",\"cameraNo\":\"1\"}]", config.get("cameraList").toString());
        assertEquals("at.3q5k9x2m7b1c8d4e-0a6f2g7h1j", config.get("accessToken").getAsString());
        assertEquals("[\"DTU3205060003\"]", config.get("waterQualityDtuList").toString());
        assertEquals("[\"PCB320506A02\"]", config.get("remoteControlDeviceList").toString());
    }

    @Test
    public void j12_showsCameraDashboardsAndDeviceStates() {
        ConfiguredTankDetailActivity tank = tank1002();
        // Banners sit at adapter positions 0, 2, 4 and 6, each followed by one device row, which
        // accounts for all eight rows.
        assertEquals(Arrays.asList(0, 2, 4, 6), Arrays.asList(position(tank, "水质"), position(tank, "增氧"), position(tank, "投喂"), position(tank, "换水")));
        assertEquals(View.VISIBLE, tank.findViewById(R.id.ezviz_player).getVisibility());
        View aerator = row(tank, "1号增氧机");
        assertEquals("在线", text(aerator, R.id.dtu_status));
        assertTrue(((SwitchButton) aerator.findViewById(R.id.dtu_device_toggle)).isChecked());
        assertEquals(View.VISIBLE, aerator.findViewById(R.id.dtu_timer_status_layout).getVisibility());

        click(tank.leftButton); // the player stops on a worker thread, then the screen closes
        Backend.await("closed", tank::isFinishing);
    }

    @Test
    public void j13_editsThenDeletesATank() {
        ConfiguredTankDetailActivity tank = tank1002();
        // As on the other edit screens, the right button first offers the options, and
        // edit_item_btn enters edit mode; the next right-button click saves.
        click(tank.findViewById(R.id.actionbar_right_btn));
        click(tank.findViewById(R.id.edit_item_btn));
        ((EditText) tank.findViewById(R.id.actionbar_text)).setText("1号主养缸");
        click(tank.findViewById(R.id.actionbar_right_btn));
        Backend.await("saved", () -> !tank.editMode);
        assertEquals("1号主养缸", store("ConfiguredTank", "tankId", "1002").get("tankName").getAsString());

        click(tank.findViewById(R.id.actionbar_right_btn));
        click(tank.findViewById(R.id.del_item_btn));
        // Deleting asks for confirmation, and the positive button confirms it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.await("deleted", tank::isFinishing);
        assertNull(store("ConfiguredTank", "tankId", "1002"));
        // The result carries HasRecordUpdated for the screen that opened this one.
        assertTrue(shadowOf(tank).getResultIntent().getBooleanExtra("HasRecordUpdated", false));
    }

    @Test
    public void j14_switchesDevicesAndSetsTheirTimers() {
        ConfiguredTankDetailActivity tank = tank1002();
        click(row(tank, "进水泵")); // ticks it
        // The banner's operation panel acts on the ticked device; turning it on sets Hand.running
        // in the store.
        operate(tank, "换水");
        click(tank.findViewById(R.id.turn_on_btn));
        Backend.await("switched on", () -> state("PCB320506A04", "Hand").get("running").getAsBoolean());
        // The screen reloads device states, so the row's toggle shows on after the store has
        // changed.
        Backend.await("reloaded", () -> ((SwitchButton) row(tank, "进水泵").findViewById(R.id.dtu_device_toggle)).isChecked());

        click(row(tank, "1号增氧机"));
        operate(tank, "增氧");
        // The timer button starts the timer editor for a result and passes the device's stored
        // timers as time,value strings.
        click(tank.findViewById(R.id.timer_btn));
        Intent timers = shadowOf(tank).getNextStartedActivityForResult().intent;
        assertEquals(RemoteControlTimerActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(Arrays.asList("06:00,30", "18:00,60"), timers.getStringArrayListExtra("timers"));
        // The editor's reply is simulated with a single timer and enabled set to true. The store's
        // Timer.Setting must then hold only that entry.
        shadowOf(tank).receiveResult(timers, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("timers", new ArrayList<>(Arrays.asList("05:30,40"))).putExtra("isEnabled", true));
        Backend.await("timers saved", () -> "[\"05:30,40\"]".equals(state("PCB320506A01", "Timer").get("Setting").toString()));
        assertTrue(state("PCB320506A01", "Timer").get("state").getAsBoolean()); // timers given and switched on
    }
}
