/*
 * Tests AlbumActivity over media rows from TestMediaProvider. The first case launches it through
 * PickerHelper and covers filtering by media kind, switching folders, holding the pick limit, and
 * returning the picks through restoreSelectedImages. The second case covers a single-pick mode in
 * which a tap returns that item at once. settle advances the main looper by 100 ms so loading and
 * UI work finish before each check.
 */
package com.melrivex.ysy.picselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.TestMediaProvider;
import com.melrivex.ysy.picselect.activity.AlbumActivity;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.PickerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** Job 1: browse a folder, pick up to the limit, unpick, confirm; the paths reach the caller. */
    @Test
    public void picksImagesOfAFolderUpToTheLimitAndReturnsThem() {
        // The provider holds three images in two folders, plus one video that the first test's
        // image-only request must exclude.
        TestMediaProvider media = TestMediaProvider.install();
        media.addImage("/sdcard/DCIM/Camera/a.jpg");
        media.addImage("/sdcard/DCIM/Camera/b.jpg");
        media.addImage("/sdcard/Pictures/Screenshots/c.png");
        media.addVideo("/sdcard/DCIM/Camera/v.mp4");

        // The caller already holds c and allows two images, no videos.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageInfo> images = new ArrayList<>();
        images.add(new ImageInfo("/sdcard/Pictures/Screenshots/c.png"));
        // The arguments are request code 0, the held list, image and video flags, and a limit of
        // 2.
        PickerHelper.startAlbum(caller, 0, images, true, false, 2);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The album is built from the very intent the caller started, so it sees the caller's held
        // list and limits.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, request.intent).setup().get();
        settle();
        GridView grid = album.findViewById(R.id.album_grid);
        // All three images appear and the video does not.
        assertEquals(3, grid.getCount());
        // The counter starts at 1 of 2 because c is already held.
        assertEquals("已选 1/2", ((TextView) album.findViewById(R.id.actionbar_text)).getText().toString());

        // Open the folder list and choose the camera folder.
        album.findViewById(R.id.album_folder_tv).performClick();
        settle();
        ListView folders = album.findViewById(R.id.album_folder_list);
        // The list has three entries, and the camera folder is at position 1.
        assertEquals(3, folders.getCount());
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        settle();
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("Camera", ((TextView) album.findViewById(R.id.album_folder_tv)).getText().toString());
        // The camera folder shows only a and b, because the video is still filtered out.
        assertEquals(2, grid.getCount());

        // a reaches the limit of two; b is refused; a is unpicked and b picked instead.
        tapSelect(grid, 0);
        tapSelect(grid, 1);
        assertEquals("最多只能选择2个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选 2/2", ((TextView) album.findViewById(R.id.actionbar_text)).getText().toString());
        // Unpicking a drops the counter to 1 of 2, which frees the slot b then takes.
        tapSelect(grid, 0);
        tapSelect(grid, 1);

        album.findViewById(R.id.actionbar_right_btn).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());

        // The caller reads the pick back as its result handler does.
        SelectedImageAdapter adapter = new SelectedImageAdapter(images, 2);
        PickerHelper.restoreSelectedImages(shadowOf(album).getResultIntent(), adapter, images);
        assertEquals(2, images.size());
        assertEquals("/sdcard/Pictures/Screenshots/c.png", images.get(0).getPath());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", images.get(1).getPath());
    }

    /** A single pick (the head picture) returns the tapped image at once. */
    @Test
    public void singlePickReturnsTheTappedImage() {
        TestMediaProvider media = TestMediaProvider.install();
        media.addImage("/sdcard/DCIM/Camera/a.jpg");
        media.addVideo("/sdcard/DCIM/Camera/v.mp4");
        // A limit of 1 with only videos enabled leaves the video as the grid's single item.
        Intent intent = new Intent().putExtra("maxNo", 1).putExtra("enableImage", false).putExtra("enableVideo", true);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        settle();
        GridView grid = album.findViewById(R.id.album_grid);
        assertEquals(1, grid.getCount());
        // Here the thumbnail itself is tapped, not the select box, and the activity finishes with
        // that item at once.
        grid.getChildAt(0).findViewById(R.id.item_img).performClick();

        assertTrue(album.isFinishing());
        ArrayList<ImageInfo> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra("selectImgList");
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Camera/v.mp4", picked.get(0).getPath());
        assertTrue(picked.get(0).isVideo());
    }

    /**
     * Taps the select box inside a grid cell rather than the cell itself.
     */
    private static void tapSelect(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.select_img).performClick();
    }

    private static void settle() {
        // idleFor moves the clock forward, so tasks posted with a delay of up to 100 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
