/*
 * Two tests of CaptureCCDImageActivity under Robolectric, with main-looper time advanced by
 * idleFor and the system's WiFi faked through shadows. The first fills in the setup dialog, waits
 * for the join request, and sends the connected broadcast with joinedAp. It then advances the
 * clock through discovery, the snapshot and the confirm step, and checks the returned file path.
 * The second stores the credentials and joins before the activity starts, and sets deviceAddress
 * between create and start so discovery fails. loadingShown decides when loading has ended by
 * scanning the dialogs shown so far.
 */
package com.melrivex.ysy.ccd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.util.FileUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureCCDImageActivityTest {
    /**
     * The SSID typed into the dialog and the one joinedAp reports must match, so both use this
     * constant.
     */
    private static final String AP = "CCD-7F21";

    /** Job 6: set up the camera's WiFi, join it, find the camera, stream, snap, return the file path. */
    @Test
    public void setsUpJoinsStreamsAndReturnsTheSnapshot() {
        CaptureCCDImageActivity activity = Robolectric.buildActivity(CaptureCCDImageActivity.class).setup().get();
        // The setup dialog is read only after 600 ms of looper time have run past setup.
        idleFor(600);
        AlertDialog setup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(setup.isShowing());

        // A blank password keeps the dialog open with its hint.
        ((EditText) setup.findViewById(R.id.ccd_ap_ssid_et)).setText(AP);
        // The password is still blank here, so the dialog stays open and shows its hint.
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(setup.isShowing());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.ccd_setup_notification_tv).getVisibility());
        ((EditText) setup.findViewById(R.id.ccd_ap_pwd_et)).setText("12345678");
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertFalse(setup.isShowing());
        // Accepting stores the SSID in preferences under CCD_AP_SSID and shows the loading dialog.
        assertEquals(AP, PrefsUtils.getString2("CCD_AP_SSID"));
        assertTrue(loadingShown());

        // The phone asks to join the camera's WiFi; the system then reports it connected.
        final WifiManager wifi = wifiManager();
        // Waits until the activity has asked WifiManager to enable a network.
        Backend.await("join requested", () -> shadowOf(wifi).getLastEnabledNetwork() != null);
        joinedAp();

        // 2 s later the camera is found, connected and its stream opened.
        idleFor(2100);
        // Loading closing marks the stream as open; it is polled with Backend.await.
        Backend.await("stream open", () -> !loadingShown());

        activity.findViewById(R.id.snap_button).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_image_view).getVisibility());
        // After the snap the preview is shown at once, and the confirm button only once a further
        // 5100 ms of looper time have run.
        idleFor(5100);
        View confirm = activity.findViewById(R.id.capture_img_right_btn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String url = shadowOf(activity).getResultIntent().getStringExtra("url");
        // The result must be a non-empty .jpg file under the app's root path.
        assertTrue(url.startsWith(FileUtil.getAppRootPath(activity)) && url.endsWith(".jpg"));
        assertTrue(new File(url).length() > 0);
    }

    /** A camera that is not on the WiFi ends the spinner with the error dialog. */
    @Test
    public void cameraNotFoundEndsWithTheErrorDialog() {
        PrefsUtils.putString("CCD_AP_SSID", AP);
        PrefsUtils.putString("CCD_AP_PASSWORD", "12345678");
        joinedAp();
        ActivityController<CaptureCCDImageActivity> controller = Robolectric.buildActivity(CaptureCCDImageActivity.class).create();
        CaptureCCDImageActivity activity = controller.get();
        // Set after create but before start, so the bad address is in place when the activity goes
        // on to find the camera.
        activity.deviceAddress = "camera-on-another-network";
        controller.start().resume().visible();
        assertTrue(loadingShown());

        // 2100 ms passes the 2 s wait, after which the loading dialog has closed and the error
        // dialog offers the reconnect button.
        idleFor(2100);
        assertFalse(loadingShown());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.ccd_reconnect),
                error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    private static boolean loadingShown() {
        // The list holds every dialog shown so far, dismissed ones included, so isShowing picks
        // only those still up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** What the system does once the phone is on the camera's WiFi. */
    private static void joinedAp() {
        // Reports the phone on the AP's SSID and broadcasts a connected WiFi NetworkInfo, then
        // idles 10 ms so receivers run.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(AP);
        shadowOf(wifiManager()).setConnectionInfo(info);
        Intent changed = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        changed.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(changed);
        idleFor(10);
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
