/*
 * Checks PermissionRequester on an AboutActivity. It covers a request for permissions not yet
 * held, a callback that fires only once they are granted, and dialogs shown both before asking and
 * after a denial. answers counts callback calls. confirm presses the positive button of the latest
 * dialog, which must be showing, not cancelable and carrying the require_permission text.
 */
package com.melrivex.ysy.util;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.AboutActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Runtime permissions asked and answered through PermissionRequester. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private AboutActivity a;
    /**
     * Counts the callback's calls; each test starts from 0 on a new test instance.
     */
    private int answers;

    @Before
    public void start() {
        a = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Builds a requester whose callback only counts, and starts its check at once.
     */
    private PermissionRequester ask(String... permissions) {
        PermissionRequester r = new PermissionRequester(permissions, status -> answers++);
        r.checkAndRequest(a);
        return r;
    }

    private void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && !shadowOf(d).isCancelable());
        assertEquals(a.getText(R.string.require_permission), ((TextView) d.findViewById(android.R.id.message)).getText());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the work posted by the click runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAnswerReachesTheCallbackAndIsNotAskedAgain() {
        PermissionRequester r = ask(CAMERA, RECORD_AUDIO);
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO}, asked.requestedPermissions);
        assertEquals(0, answers);
        // An empty result array, as on a cancelled prompt, neither fires the callback nor shows a
        // dialog.
        r.onPermissionResult(a, asked.requestCode, new int[0]); // cancelled: empty results
        assertEquals(0, answers);
        assertNull(ShadowDialog.getLatestDialog());
        // The permissions are granted before the answer is forwarded, so the requester's own check
        // finds them held.
        shadowOf(a.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        r.onPermissionResult(a, asked.requestCode, new int[]{0, 0}); // as the host forwards it
        assertEquals(1, answers);
        assertNull(ShadowDialog.getLatestDialog());
        // Once the permissions are held, another check calls back at once and makes no new
        // request, which leaves the last request unchanged.
        r.checkAndRequest(a);
        assertEquals(2, answers);
        assertSame(asked, shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void rationaleThenDenialLeadsToTheAppSettings() {
        // With the rationale flag set, the requester explains in a dialog and requests nothing
        // until that dialog is confirmed.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionRequester r = ask(CAMERA);
        assertNull(shadowOf(a).getLastRequestedPermission()); // explained first
        confirm();
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        // Robolectric records the system's permission prompt as a started activity.
        assertNotNull(shadowOf(a).getNextStartedActivity()); // the system's prompt
        // A result of -1 is PERMISSION_DENIED. It leads to a second dialog, which opens the app's
        // details settings for this package, and the callback is never called.
        r.onPermissionResult(a, asked.requestCode, new int[]{-1});
        confirm();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melrivex.ysy", settings.getDataString());
        assertEquals(0, answers);
    }
}
