/*
 * Tests MainActivity's home grid against a Backend server that is started before each test.
 * tapCell builds a grid cell through the adapter, clicks its button and waits past the debounce.
 * started() drains the activity's started intents and returns the short class name of the first
 * intent that names a screen. tapAllInPopup walks every visible button of the popup's pages. When
 * the pager's adapter changes it descends into the sub-page and comes back with go_back. The tests
 * compare the set of opened screens, check the QR popup, check that back closes a popup before the
 * exit question, and drive the self-diagnosis dialog.
 */
package com.melrivex.ysy.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's grid, its popup pages, the QR popup and the exit question.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The nine button ids of one popup page, in 3x3 order from top left to bottom right. Every
     * page is searched for all nine.
     */
    private static final int[] BUTTONS = {R.id.top_left_btn, R.id.top_mid_btn, R.id.top_right_btn, R.id.mid_left_btn,
            R.id.mid_mid_btn, R.id.mid_right_btn, R.id.bottom_left_btn, R.id.bottom_mid_btn, R.id.bottom_right_btn};
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the click debounce and cross-fades
    }

    private void tapCell(int index) {
        GridView grid = activity.findViewById(R.id.header_func_grid);
        // getView with a null convertView builds a fresh cell and not the one on screen. Clicking
        // it works only because the cell's click handling is set up inside getView.
        grid.getAdapter().getView(index, null, grid).findViewById(R.id.main_func_button).performClick();
        idle();
    }

    /** The screen the last tap opened (intents without a screen, such as the permission request, are passed over). */
    private String started() {
        Intent next;
        // The intent queue is consumed as it is read. Intents without a component are dropped, so
        // a later call never sees them. null comes back when nothing named a screen, as when a tap
        // opened a popup.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                // Strips everything up to the last dot, e.g. ".main.LoginActivity" becomes
                // "LoginActivity".
                return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> pagesOf(ViewPager pager) throws ReflectiveOperationException {
        // Reads the adapter's private "views" field by reflection. If the field is missing, this
        // throws NoSuchFieldException.
        java.lang.reflect.Field views = pager.getAdapter().getClass().getDeclaredField("views");
        views.setAccessible(true);
        return (List<View>) views.get(pager.getAdapter());
    }

    /** Taps every button of the popup's pages, going into each group's sub-page and back. */
    private void tapAllInPopup(TreeSet<String> opened) throws ReflectiveOperationException {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Object adapter = pager.getAdapter();
        // The loop runs over a copy, so the walk stays on these pages even if a tap changes the
        // adapter's list.
        List<View> pages = new java.util.ArrayList<>(pagesOf(pager));
        for (View page : pages) {
            for (int id : BUTTONS) {
                View button = page.findViewById(id);
                // Buttons that are not VISIBLE are skipped, since their slots are not shown on the
                // page.
                if (button.getVisibility() != View.VISIBLE) {
                    continue;
                }
                button.performClick();
                idle();
                String name = started();
                if (name != null) {
                    opened.add(name);
                } else if (pager.getAdapter() != adapter) { // a group cross-faded to its sub-page
                    tapAllInPopup(opened);
                    activity.findViewById(R.id.go_back).performClick();
                    idle();
                }
            }
        }
    }

    @Test
    public void everyCellAndEntryOpensItsScreen() throws Exception {
        // With checkActivities on, startActivity throws for any activity that the manifest does
        // not declare, so every screen a menu opens must be declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a screen a menu opens is declared
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, // at an earlier start
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any login, cell 2 must route to the login screen.
        tapCell(2); // integrated control needs a login
        assertEquals("LoginActivity", started());
        tapCell(0);
        assertEquals("MagazineActivity", started());
        tapCell(5);
        // This reads the queue directly, so the first queued intent must carry the "url" extra.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        java.net.HttpURLConnection market = (java.net.HttpURLConnection) new java.net.URL(browser.getStringExtra("url")).openConnection();
        // Opens a real HTTP connection to the URL and expects status 200, so this step needs that
        // page to be reachable.
        assertEquals(200, market.getResponseCode()); // the market page is there

        // Logging in with the company token lets the remaining cells open their screens instead of
        // the login screen.
        LoginHelper.login(Backend.COMPANY_TOKEN);
        TreeSet<String> opened = new TreeSet<>();
        // Cells 0 and 5 were checked above. Each of the others either opens a screen or opens a
        // popup, which is walked and then closed.
        for (int cell : new int[]{1, 2, 3, 4, 6, 7}) {
            tapCell(cell);
            String name = started();
            if (name != null) {
                opened.add(name);
            } else {
                tapAllInPopup(opened);
                activity.findViewById(R.id.close).performClick();
                idle();
            }
        }
        List<String> expected = Arrays.asList("AddEditCirculationRecordActivity", "AddEditConsumableOriginRecordActivity",
                "AddEditConsumableRecordActivity", "AddEditDiseaseReportActivity", "AddEditFishSeedOriginRecordActivity",
                "AddEditFishSeedUseRecordActivity", "AddEditMedicineOriginRecordActivity", "AddEditMedicineUseRecordActivity",
                "AddEditQuarantineRecordActivity", "AddRecordActivity", "CirculationHistoryActivity", "ClientListActivity",
                "CompanyBrandListActivity", "CompanyInfoActivity", "ConclusionEditUploadActivity", "ConfiguredTankListActivity",
                "ConsumableHistoryActivity", "ConsumableOriginHistoryActivity", "DiagnosisHistoryActivity",
                "DiseaseReportHistoryActivity", "DtuDataActivity", "EnvMonitoringActivity", "FishSeedOriginHistoryActivity",
                "FishSeedUseHistoryActivity", "LogHistoryActivity", "LogTaskListActivity", "MedicineOriginHistoryActivity",
                "MedicineUseHistoryActivity", "PlanEditUploadActivity", "QuarantineHistoryActivity", "RemoteControlActivity",
                "TankListHistoryActivity");
        // Both sides are sets, so order and repeats do not matter, but one missing or extra screen
        // fails the test.
        assertEquals(new TreeSet<>(expected), opened);
    }

    @Test
    public void qrPopupAndBackClosePopupsThenAskBeforeExit() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The left button opens the QR popup; the test then waits until its image has a drawable.
        activity.leftButton.performClick();
        ImageView qr = activity.findViewById(R.id.qrcode_iv);
        assertNotNull(qr);
        Backend.await("QR drawn", () -> qr.getDrawable() != null);
        activity.findViewById(R.id.close).performClick();
        idle();

        tapCell(1); // the tools popup
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
        // The first back closes the open popup. No dialog may appear.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no popup left, back raises the support-library exit dialog; its positive button
        // must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /** The user picks a row of a spinner. */
    private static void pick(android.widget.Spinner spinner, int position) {
        spinner.setSelection(position);
        // Calls the listener directly and does not wait for the spinner to dispatch the selection
        // itself.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        idle();
    }

    @Test
    public void selfDiagnosisDialogPicksASpecies() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The species spinner is filled from TbFish, so the test waits until that table has rows.
        Backend.await("species synced", () -> com.melrivex.ysy.dao.SqliteDAO.getInstance().checkTableCount("TbFish") > 0);
        new com.melrivex.ysy.main.menu.submenu.SelfDiagnosisMenuItem(activity).open();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Spinner kind = dialog.findViewById(R.id.self_diagnosis_dialog_category_spinner);
        android.widget.Spinner fish = dialog.findViewById(R.id.self_diagnosis_dialog_fish_spinner);
        pick(kind, 0); // fish: 草鱼 first among the species synced at start
        pick(fish, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("SelfDiagnosisActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Picking the first species is expected to pass fishID "1" to the next screen.
        assertEquals("1", next.getStringExtra("fishID"));
    }
}
