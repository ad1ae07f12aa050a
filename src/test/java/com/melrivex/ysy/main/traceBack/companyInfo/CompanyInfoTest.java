/*
 * Exercises the company-profile screens: viewing the company and its photo gallery, editing its
 * details with an uploaded photo and video, choosing breeding types, and keeping the brand list.
 * Each test logs in through setUp, then opens CompanyInfoActivity or CompanyBrandListActivity and
 * follows the intents they start with next. Results are checked against the server's tables
 * through row and server.file. One test edits the CompanyInfo table before its screen loads.
 * SelectedBreedingTypes is a shared singleton that the breeding-type picker and the editor both
 * read, so changes made in the picker show up in the editor's state.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.*;
import com.google.gson.*;
import com.melrivex.ysy.*;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static com.melrivex.ysy.main.traceBack.companyInfo.TraceBackSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

    @Before
    public void setUp() throws Exception {
        login();
    }

    /**
     * Waits until the action-bar edit button is enabled, which these tests take as the sign that
     * the company record has loaded into the views.
     */
    private static CompanyInfoActivity openCompany() {
        final CompanyInfoActivity a = open(CompanyInfoActivity.class, null);
        Backend.await("company", () -> a.findViewById(R.id.actionbar_right_btn).isEnabled());
        return a;
    }

    @Test
    public void showsTheCompanyAndAPhotoFullScreen() {
        // The seeded CompanyImg is replaced while holding the server's monitor, the same lock row
        // takes, so the gallery has two names, p1.jpg and p2.jpg, when the screen opens.
        synchronized (server) {
            for (JsonElement e : server.table("CompanyInfo")) {
                if (COMPANY.equals(str(e.getAsJsonObject(), "CompanyID"))) {
                    e.getAsJsonObject().addProperty("CompanyImg", "p1.jpg,p2.jpg");
                }
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CompanyInfoActivity a = openCompany();
        assertEquals("湖水", text(a, R.id.waterOrigin));
        assertEquals("草鱼,南美白对虾", text(a, R.id.tankBreedingTypes));

        ((AdapterView<?>) a.findViewById(R.id.company_info_preview_gallery)).performItemClick(null, 1, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(FileUploader.FILES_URL + "p1.jpg", FileUploader.FILES_URL + "p2.jpg"),
                viewer.getStringArrayListExtra("imageUrlList"));
    }

    /**
     * Opens the company screen, taps edit, and opens the editor that the tap started.
     */
    private static EditBasicInfoActivity openEditor() {
        CompanyInfoActivity info = openCompany();
        click(info, R.id.actionbar_right_btn);
        return next(info, EditBasicInfoActivity.class);
    }

    @Test
    public void editsTheCompanyWithAPhotoAndAVideo() throws Exception {
        EditBasicInfoActivity edit = openEditor();
        // the company's breeding types come along, so the required field is filled
        assertEquals("草鱼,南美白对虾", text(edit, R.id.edit_company_info_company_breeding_types));
        // Each pick taps the grid's plus tile and answers the chooser with one temporary file, so
        // both a photo and a video are waiting to be uploaded when the form is saved.
        tapPlus(edit, R.id.edit_company_info_image_grid);
        pick(edit, "选取照片", ".jpg");
        tapPlus(edit, R.id.edit_company_info_video_grid);
        pick(edit, "选取视频", ".mp4");
        // A unique address shows that this save, and not an earlier one, reached the server.
        String address = "东山镇" + System.nanoTime();
        type(edit, R.id.edit_company_info_company_add, address);
        click(edit, R.id.actionbar_right_btn);
        // Saving ends with the editor finishing, so the test waits on isFinishing before it reads
        // the server.
        Backend.await("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JsonObject company = row("CompanyInfo", "CompanyID", COMPANY);
        assertEquals(address, str(company, "Adress"));
        // The last comma-separated CompanyImg name is taken as the photo just picked, and
        // server.file must return the stored upload for it, as it must for VideoLink.
        String[] images = str(company, "CompanyImg").split(",");
        assertNotNull(server.file(images[images.length - 1]));
        assertNotNull(server.file(str(company, "VideoLink")));
    }

    /**
     * Answers the media chooser without showing it. It taps the button, writes a three-byte temp
     * file with the given suffix, and hands that file back as the RESULT_OK result of the activity
     * the button started, flagged as a video only when the suffix is .mp4.
     */
    private static void pick(Activity a, String button, String suffix) throws Exception {
        clickText(a, button);
        File f = File.createTempFile("media", suffix);
        Files.write(f.toPath(), new byte[]{7, 8, 9});
        ImageInfo info = new ImageInfo(f.getPath());
        info.setVideo(suffix.equals(".mp4"));
        // The result carries the chosen media as a parcelable list under selectImgList.
        ArrayList<ImageInfo> chosen = new ArrayList<>(Arrays.asList(info));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectImgList", chosen));
    }

    @Test
    public void choosesBreedingTypesAndBackDropsTheChange() {
        EditBasicInfoActivity edit = openEditor();
        // Tapping 草鱼 unchecks it in the picker. Leaving through the left button must drop that
        // change, so the shared selection still holds 草鱼.
        AddEditCompanyBreedingTypeActivity picker = picker(edit, "草鱼"); // unchecked, then left
        click(picker, R.id.actionbar_left_btn);
        assertTrue(SelectedBreedingTypes.getInstance().getSelectedTypes().containsKey("草鱼"));

        // 克氏原螯虾 is checked and confirmed. returnResult passes the picker's result back to the
        // editor, whose field then lists it after the two types already there.
        picker = picker(edit, "克氏原螯虾");
        click(picker, R.id.actionbar_right_btn);
        returnResult(edit, picker);
        assertEquals("草鱼,南美白对虾,克氏原螯虾", text(edit, R.id.edit_company_info_company_breeding_types));
    }

    /**
     * Opens the picker from the editor, waits until its list exists, idles so the rows are laid
     * out, then taps every row whose label matches. getChildAt(i) takes row i to be child i, so
     * the matching row must be on screen.
     */
    private static AddEditCompanyBreedingTypeActivity picker(EditBasicInfoActivity edit, String type) {
        click(edit, R.id.edit_company_info_company_breeding_types);
        final AddEditCompanyBreedingTypeActivity p = next(edit, AddEditCompanyBreedingTypeActivity.class);
        Backend.await("types", () -> p.listView != null);
        idle();
        ListView list = p.listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(((IndexedListViewItem) list.getItemAtPosition(i)).getLabel())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return p;
    }

    @Test
    public void brandsAreAddedRenamedDeletedAndSaved() {
        // Waits until the brand adapter exists, so the list holds the server's brands before any
        // are added.
        final CompanyBrandListActivity a = open(CompanyBrandListActivity.class, null);
        Backend.await("brands", () -> a.brandAdapter != null);
        String name = "太湖鲜" + System.nanoTime();
        // Two throwaway brands are added: 临时 as type 0 and 临时2 as type 1.
        addBrand(a, 0, "临时");
        addBrand(a, 1, "临时2");
        // The test relies on new brands going to the end of the list. So size()-2 is 临时, which is
        // renamed to the unique name, and size()-1 is still 临时2 afterwards, which is deleted.
        a.listView.performItemClick(null, a.brands.size() - 2, 0);
        clickText(a, "编辑");
        a.nameInput.setText(name);
        confirm();
        a.listView.performItemClick(null, a.brands.size() - 1, 0);
        clickText(a, "删除");
        confirm();
        // The right button saves the list and then closes the screen.
        click(a, R.id.actionbar_right_btn);
        Backend.await("saved", a::isFinishing);

        // The renamed brand keeps the code of type 0, 010101. 临时2 is absent from the server, and
        // the seeded 东山白虾 is left in place.
        assertEquals("010101", str(row("Brand", "BrandName", name), "GeneralCode"));
        assertNull(row("Brand", "BrandName", "临时2"));
        assertNotNull(row("Brand", "BrandName", "东山白虾"));
    }

    /** "+", a type (0 草鱼, 1 南美白对虾), a name, OK. */
    private static void addBrand(CompanyBrandListActivity a, int type, String name) {
        // The optional action-bar button opens the add dialog. The spinner and the name field are
        // set directly instead of typed into, and confirm presses the dialog's positive button.
        click(a, R.id.actionbar_optional_btn);
        a.typeSpinner.setSelection(type);
        a.nameInput.setText(name);
        confirm();
    }
}
