/*
 * Drives the management screens under Robolectric against the test backend. Each test opens an
 * activity and uses Backend.await to wait for backend data to reach its views. It then acts
 * through the inherited helpers (click, row, input and others) and checks what the backend store
 * or device state holds afterwards. tabList is public and static so other code can reuse it: it
 * switches the remote-control pager to a tab and waits until that tab's list is fully loaded. The
 * last test logs in as the farmer, so every check against the default login comes before that
 * call.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.main.management.ManagementTestBase;
import com.melrivex.ysy.main.management.dtudata.DtuDataActivity;
import com.melrivex.ysy.main.management.environmentmonitoring.EnvMonitoringActivity;
import com.melrivex.ysy.util.JsonUtil;
import com.suke.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The management menu's screens: DTU data (J15), cameras (J16), remote control (J17) and timers (J18). */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest extends ManagementTestBase {

    /** A remote-control tab's device list once its devices and their states are in. */
    public static ListView tabList(RemoteControlActivity remote, int tab, int rows) {
        ViewPager pager = remote.findViewById(R.id.remote_control_viewpager);
        // Switching the page and idling lets the pager create that tab's fragment, so
        // getFragment(tab).getView() is not null on the next line.
        pager.setCurrentItem(tab);
        idle();
        ListView list = ((RemoteControlPagerAdapter) pager.getAdapter()).getFragment(tab).getView().findViewById(R.id.remote_control_list_view_main);
        // A row count alone could match before the device states are merged in, so the wait also
        // needs the last row's auto flag to be set. rows must be at least 1, because row rows - 1
        // is read.
        Backend.await("devices", () -> list.getAdapter().getCount() == rows
                && ((RemoteControlDeviceItem) list.getAdapter().getItem(rows - 1)).getEntity().getAuto() != null);
        return list;
    }

    /**
     * Returns a mutable ArrayList because putStringArrayListExtra needs one, and because
     * assertEquals compares it with the ArrayList that getStringArrayListExtra gives back.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void j15_dtuDashboardsAlertRangesAndNames() {
        DtuDataActivity dtus = open(DtuDataActivity.class, new Intent());
        ListView list = dtus.findViewById(R.id.content_lv);
        // The adapter is set asynchronously, so it is null-checked before its count is compared
        // with the login's three DTUs.
        Backend.await("dtus", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3); // the login's DtuDevices
        View shown = list.getChildAt(0); // 1号缸水质, whose panels have alert ranges
        // Advancing the main looper by a second lets the panel's delayed binding run before its
        // private rangeStart field is read by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(ReflectionHelpers.getField(shown.findViewById(R.id.ph_panel), "rangeStart"));
        // Rebinds the recycled first row as position 2, which has no config, to prove that
        // rebinding clears the ranges the first DTU left behind.
        list.getAdapter().getView(2, shown, list); // the row reused for 进水口, which has no config
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ReflectionHelpers.getField(shown.findViewById(R.id.ph_panel), "rangeStart"));
        // Selecting row 0 makes the toolbar's right button open the alert dialog for that DTU.
        click(row(list, 0)); // 1号缸水质
        click(dtus.findViewById(R.id.actionbar_right_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog comes prefilled from the stored config, so this field already shows 5.
        assertEquals("5", ((EditText) d.findViewById(R.id.dtu_data_alert_dialog_ry_floor_edit_text)).getText().toString());
        ((EditText) d.findViewById(R.id.dtu_data_alert_dialog_ph_floor_edit_text)).setText("6.8");
        ((EditText) d.findViewById(R.id.dtu_data_alert_dialog_ph_top_edit_text)).setText("8.2");
        ((EditText) d.findViewById(R.id.dtu_data_alert_dialog_tmp_top_edit_text)).setText("");
        click(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        // The floor and top typed above reach the store joined by a dash: 6.8 and 8.2 become
        // "6.8-8.2" in that DTU's Config.
        Backend.await("alert ranges", () -> "6.8-8.2".equals(store("DtuData", "Id", "DTU3205060001")
                .getAsJsonObject("Config").get("PH_Safty_Zone").getAsString()));

        // The row's pencil icon opens the rename prompt; input fills it with the new name for the
        // old one, and the DTU's DtuDesc then changes in the store.
        click(row(list, 2).findViewById(R.id.edit_alias_iv));
        input("进水口", "进水渠");
        Backend.await("renamed", () -> "进水渠".equals(store("DtuData", "Id", "DTU3205060003").get("DtuDesc").getAsString()));
    }

    @Test
    public void j16_cameraWallAndCameraPicker() throws Exception {
        EnvMonitoringActivity wall = open(EnvMonitoringActivity.class, new Intent());
        // The left button only becomes enabled once the camera list has arrived, so it marks the
        // end of loading.
        Backend.await("cameras", () -> wall.findViewById(R.id.actionbar_left_btn).isEnabled());
        // Outside select mode the right (confirm) button stays hidden.
        assertEquals(View.INVISIBLE, wall.findViewById(R.id.actionbar_right_btn).getVisibility());

        // The tank's camera is rebuilt from JSON so it can be handed over as the preselected list,
        // the way a tank form would pass it.
        ArrayList<DeviceInfo> tankCameras = new ArrayList<>(Arrays.asList(JsonUtil.fromJsonObject(
                new JSONObject("{deviceSerial:'F90876543',cameraNo:'1'}"), DeviceInfo.class)));
        EnvMonitoringActivity picker = open(EnvMonitoringActivity.class, new Intent()
                .putExtra("isSelectMode", true).putParcelableArrayListExtra("selectedList", tankCameras));
        Backend.await("cameras", () -> picker.findViewById(R.id.actionbar_right_btn).isEnabled());
        // Checkboxes are collected in view order; the third belongs to camera F90876543 channel 1.
        List<CheckBox> boxes = findAll(picker.findViewById(R.id.ezvizview), CheckBox.class);
        assertTrue(boxes.get(2).isChecked()); // the tank's camera comes ticked
        assertFalse(boxes.get(0).isChecked() || boxes.get(1).isChecked());
        click(picker.findViewById(R.id.actionbar_left_btn)); // leaves without confirming
        Backend.await("closed", picker::isFinishing);
        // Idling after the finish settles the activity so its result code can be read.
        idle();
        // Leaving by the left button gives RESULT_CANCELED, which the caller reads as "keep the
        // old selection".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode()); // so the tank keeps its cameras
    }

    @Test
    public void j17_switchesTimesAndRenamesPondDevicesByKind() {
        RemoteControlActivity remote = open(RemoteControlActivity.class, new Intent());
        ListView oxygen = tabList(remote, 0, 2);
        ((SwitchButton) row(oxygen, 1).findViewById(R.id.dtu_device_toggle)).toggle();
        Backend.await("switched on", () -> state("PCB320506A02", "Hand").get("running").getAsBoolean());

        // Selecting the row, then the toolbar button, brings up the timer button for that device.
        click(row(oxygen, 1));
        click(remote.findViewById(R.id.actionbar_right_btn));
        click(remote.findViewById(R.id.timer_btn));
        Intent timers = shadowOf(remote).getNextStartedActivityForResult().intent;
        assertEquals(RemoteControlTimerActivity.class.getName(), timers.getComponent().getClassName());
        // Plays the timer screen's answer back to the activity. The single "05:00,10" entry
        // (start, then minutes) and isEnabled=true end up as the Timer Setting array and the Timer
        // state.
        shadowOf(remote).receiveResult(timers, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("timers", list("05:00,10")).putExtra("isEnabled", true));
        Backend.await("timers", () -> "[\"05:00,10\"]".equals(state("PCB320506A02", "Timer").get("Setting").toString()));
        assertTrue(state("PCB320506A02", "Timer").get("state").getAsBoolean());

        click(row(oxygen, 0).findViewById(R.id.edit_alias_iv));
        input("1号增氧机", "东池增氧机");
        Backend.await("renamed", () -> "东池增氧机".equals(store("PCBDevice", "ID", "1").get("Desc").getAsString()));

        // Tab 2 holds the water-change devices; its second row is an offline pump, shown with its
        // status text and no switch.
        View outlet = row(tabList(remote, 2, 2), 1); // 换水: the inlet pump and the offline outlet pump
        assertEquals("排水泵", text(outlet, R.id.dtu_item_desc));
        assertEquals("不在线", text(outlet, R.id.dtu_status));
        assertEquals(View.GONE, outlet.findViewById(R.id.dtu_device_toggle).getVisibility());
    }

    @Test
    public void j18_addsAndDeletesTimersRefusingOverlaps() {
        RemoteControlTimerActivity timers = open(RemoteControlTimerActivity.class, new Intent()
                .putExtra("curState", true).putStringArrayListExtra("timers", list("06:00,30", "18:00,60")));
        ListView list = timers.findViewById(R.id.timer_setting_list);

        click(timers.findViewById(R.id.remote_control_add_timer_btn));
        View content = timers.durationText;
        // Climbs the parents of the duration field until it reaches the dialog layout whose second
        // child is the TimePicker.
        while (!(content instanceof ViewGroup && ((ViewGroup) content).getChildAt(1) instanceof TimePicker)) {
            content = (View) content.getParent(); // the picker sits under the dialog's custom layout
        }
        TimePicker picker = (TimePicker) ((ViewGroup) content).getChildAt(1);
        picker.setCurrentHour(6);
        picker.setCurrentMinute(15);
        // 06:15 for 20 minutes falls inside 06:00–06:30, the span of the first timer, so this
        // submit must be refused.
        timers.durationText.setText("20");
        // The submit button lives in the dialog's window, so it is found from the duration field's
        // root view rather than from the activity.
        View submit = timers.durationText.getRootView().findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("定时器时间冲突", timers.notificationText.getText().toString());

        click(row(list, 0).findViewById(R.id.delete_item_btn)); // 06:00 goes, and its minutes are free again
        // After the refusal the dialog is still open, so the same button submits again, this time
        // without a conflict.
        click(submit);
        click(timers.findViewById(R.id.actionbar_right_btn));
        // The result carries the new timer and the untouched 18:00 timer, in this order.
        assertEquals(list("06:15,20", "18:00,60"), shadowOf(timers).getResultIntent().getStringArrayListExtra("timers"));
        // isEnabled mirrors the curState the screen was opened with.
        assertTrue(shadowOf(timers).getResultIntent().getBooleanExtra("isEnabled", false));
    }

    @Test
    public void kindsOpenTheirTabAndEmptyAccountsAreToldSo() throws Exception {
        // Each pair is {type extra, expected tab}: type 0 opens tab 2, type 1 opens tab 0, type 2
        // opens tab 1.
        for (int[] kindTab : new int[][]{{0, 2}, {1, 0}, {2, 1}}) { // change water, oxygenation, feeding
            RemoteControlActivity remote = open(RemoteControlActivity.class,
                    new Intent().putExtra("isSelectMode", true).putExtra("type", kindTab[0]));
            assertEquals(kindTab[1], ((ViewPager) remote.findViewById(R.id.remote_control_viewpager)).getCurrentItem());
        }
        login(Backend.FARMER_TOKEN); // a farm without water-quality DTUs or EZVIZ cameras
        DtuDataActivity dtus = open(DtuDataActivity.class, new Intent());
        Backend.await("no dtus", () -> dtus.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        // With no DTU shown, the right button only reports that none is selected.
        click(dtus.findViewById(R.id.actionbar_right_btn));
        assertEquals(dtus.getString(R.string.remote_control_no_dtu_selected), latestMessage());

        EnvMonitoringActivity wall = open(EnvMonitoringActivity.class, new Intent());
        Backend.await("not registered", () -> wall.getString(R.string.environmentmonitoring_not_registered).equals(latestMessage()));
        // Confirming the not-registered dialog closes the camera wall.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(wall.isFinishing());
    }
}
