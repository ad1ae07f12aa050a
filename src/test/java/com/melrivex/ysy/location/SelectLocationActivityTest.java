/*
 * Tests the map point picker. giveDeviceFix grants location permissions and sets a GPS last-known
 * location on Robolectric's LocationManager. The activity is then launched with a
 * latitude/longitude pair. The map centre is read through the activity's baiduMap field. The map
 * is dragged with three touch events, and the action bar's right button confirms. The result code
 * and the result extras are checked last. The first test passes 0/0 and expects the device
 * location, so that pair stands for no point given.
 */
package com.melrivex.ysy.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melrivex.ysy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    /** Job 4: no point given, the map centres on the device's fix, the user drags it and confirms. */
    @Test
    public void centresOnTheFixThenReturnsTheDraggedCentre() {
        // The location is set before the activity is built, so it is already available while the
        // activity starts.
        giveDeviceFix(30.50, 114.30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLocationActivity.class)
                .putExtra("latitude", 0d).putExtra("longitude", 0d);
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class, intent).setup().get();
        settle();
        // A 1e-9 tolerance means the centre must be the device location itself, with no offset or
        // rounding applied.
        assertEquals(30.50, activity.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.30, activity.baiduMap.getMapStatus().target.longitude, 1e-9);

        // Drag the map to the left: the centre moves east.
        drag(activity.findViewById(R.id.bmapView), 200, 100, 150);
        activity.findViewById(R.id.actionbar_right_btn).performClick();

        // No settle runs between the click and these checks. Confirming must therefore set the
        // result and finish synchronously.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(30.50, result.getDoubleExtra("latitude", 0), 1e-9);
        assertTrue(result.getDoubleExtra("longitude", 0) > 114.30);
    }

    /** A point passed in is shown and returned unchanged; no fix moves the map away from it. */
    @Test
    public void keepsThePointItWasGiven() {
        // The same device location is supplied here. The given point 31.20/121.40 must still win
        // over it.
        giveDeviceFix(30.50, 114.30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLocationActivity.class)
                .putExtra("latitude", 31.20).putExtra("longitude", 121.40);
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class, intent).setup().get();
        settle();
        // The map is never touched, so the result should echo the extras exactly.
        activity.findViewById(R.id.actionbar_right_btn).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(31.20, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.40, result.getDoubleExtra("longitude", 0), 1e-9);
    }

    private static void giveDeviceFix(double latitude, double longitude) {
        // Both fine and coarse location are granted on the Robolectric application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and then given a last known location, which
        // getLastKnownLocation returns for GPS_PROVIDER.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        // The accuracy is 20 metres and the timestamp is now, so the location reads as current.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void drag(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // A single move at the midpoint, x = 150, comes 50 ms in, and the up comes at 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static void settle() {
        // Advances the main looper by 200 ms and runs the work that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
