/*
 * Robolectric tests drive PickerHelper's image flows on a bare Activity. The camera path asks for
 * the CAMERA permission first, starts the capture intent only after the grant is fed back through
 * the returned PermissionRequester, and then turns the photo's media row into an ImageInfo in a
 * list shared with a SelectedImageAdapter. The other two tests build a RecyclerView grid with
 * setupImageGrid, run the main looper so its cells exist, and click a button in the first cell.
 */
package com.melrivex.ysy.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.TestMediaProvider;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.widget.BottomActionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerHelperCameraTest {

    /** Job 2: camera permission asked, then the capture intent with the output Uri; the photo is added. */
    @Test
    public void takesAPhotoIntoANewMediaRowAndAddsIt() {
        // Storage is marked mounted and TestMediaProvider installed before createImageUri, so the
        // Uri and the later path lookup both go through this provider, whose setPath fills in the
        // row.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestMediaProvider media = TestMediaProvider.install();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Uri photoUri = PickerHelper.createImageUri(host);
        // The request code 1 given here is the one the capture intent must carry, as checked
        // below.
        PermissionRequester requester = PickerHelper.openCameraToUri(host, photoUri, 1);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(host).getLastRequestedPermission().requestedPermissions);
        // Only the permission request has been started so far.
        shadowOf(host).getNextStartedActivityForResult();
        // A second entry here would mean the camera started before the permission was answered.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // The user allows the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded in the shadow application first so a real permission check also
        // passes; the result is then delivered by hand with request code 0 and a single GRANTED
        // entry.
        requester.onPermissionResult(host, 0, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT must be the Uri created above, so the camera writes into that same media
        // row.
        assertEquals(photoUri, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(1, capture.requestCode);

        // The camera app saves the photo into the row; the result handler adds it to the grid's list.
        media.setPath(photoUri, "/sdcard/DCIM/Camera/IMG_1.jpg");
        ArrayList<ImageInfo> images = new ArrayList<>();
        // The adapter wraps the same list that addImageFromUri appends to.
        SelectedImageAdapter adapter = new SelectedImageAdapter(images, 9);
        // photoUri is resolved to the path set with setPath; the checks expect exactly one entry,
        // with that path, not flagged as video.
        PickerHelper.addImageFromUri(host, photoUri, adapter, images);
        assertEquals(1, images.size());
        assertEquals("/sdcard/DCIM/Camera/IMG_1.jpg", images.get(0).getPath());
        assertFalse(images.get(0).isVideo());
    }

    /** Tapping the add cell of an image grid opens the chooser (pick or take a photo). */
    @Test
    public void addCellOpensTheChooser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        host.setContentView(grid);
        BottomActionDialog chooser = new BottomActionDialog(host);
        PickerHelper.setupImageGrid(grid, new ArrayList<ImageInfo>(), 9,
                PickerHelper.createImageListener(host, grid, chooser));
        // Running the looper for 100 ms lets the grid lay out; with an empty list, child 0 is the
        // cell that holds the add button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The listener from createImageListener gets this click and shows the chooser that was
        // handed to it.
        grid.getChildAt(0).findViewById(R.id.addpic).performClick();
        assertTrue(chooser.isShowing());
    }

    /** A quick double tap on an image's delete button removes that one image only. */
    @Test
    public void doubleTapOnDeleteRemovesOneImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        host.setContentView(grid);
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(new ImageInfo("/sdcard/DCIM/Camera/IMG_1.jpg"));
        images.add(new ImageInfo("/sdcard/DCIM/Camera/IMG_2.jpg"));
        // No listener is needed, since only the delete button is clicked.
        PickerHelper.setupImageGrid(grid, images, 9, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        android.view.View delete = grid.getChildAt(0).findViewById(R.id.deleteitem);
        // Two clicks with no looper run between them make a quick double tap; one removal means
        // the second click must not also delete IMG_2 once it moves into slot 0.
        delete.performClick();
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // IMG_2 remaining shows that the first image was the one removed.
        assertEquals(1, images.size());
        assertEquals("/sdcard/DCIM/Camera/IMG_2.jpg", images.get(0).getPath());
    }
}
