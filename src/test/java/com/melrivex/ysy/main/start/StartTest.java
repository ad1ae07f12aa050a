/*
 * Exercises the app's start path under Robolectric, with a BackendServer started fresh before each
 * test. It covers application start-up, the splash countdown and hand-off, MainActivity's paged
 * news list and its local cache, and the startup syncs for a guest and for a logged-in user. It
 * also covers the article reader, the update offer and install, and the routing of launch intents.
 * home builds MainActivity through its full lifecycle, and newsShown reads the count of its
 * current adapter. Tests that change the News or AppVersions tables put them back in finally
 * blocks, so the seed data holds for the other tests.
 */
package com.melrivex.ysy.main.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.SplashActivity;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.MainActivity;
import com.melrivex.ysy.main.NewsReaderActivity;
import com.melrivex.ysy.util.CommonDbHelper;
import com.melrivex.ysy.util.UserSession;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: application, splash, the home screen's news list and its startup work.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    /**
     * The app's SqliteDAO singleton, read to check what the app cached or synced locally.
     */
    private SqliteDAO dao;

    @Before
    public void setUp() {
        server = Backend.start();
        dao = SqliteDAO.getInstance();
    }

    static MainActivity home() {
        // setup() runs create, start and resume, so the activity's startup requests are already
        // under way when it is returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static int newsShown(MainActivity activity) {
        // Returns 0 while the adapter has not been created yet, so waits can poll it from the
        // first moment.
        return activity.getCurrentAdapter() == null ? 0 : activity.getCurrentAdapter().getCount();
    }

    @Test
    public void applicationStartsThenSplashOpensHomeWithTheLaunchExtras() {
        _Application app = _Application.getInstance();
        assertNotNull(app.getRequestQueue());
        // The icon path is only set once the copy from the assets has finished, so it is awaited
        // rather than asserted.
        Backend.await("icon copied from the assets", () -> app.getIconPath() != null);

        // An action extra that matches no route, to show the splash passes extras on unchanged.
        Intent launch = new Intent(app, SplashActivity.class).putExtra("action", "none.such");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Button skip = splash.findViewById(R.id.skip_btn);
        // Waits until the skip label shows the countdown, proving the timer writes the remaining
        // seconds into the button.
        Backend.await("countdown", () -> skip.getText().toString().startsWith("跳过 4"));
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("none.such", next.getStringExtra("action"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeLoadsTheNewsCachesItAndPagesOn() {
        // more news than a page: a page holds 50, the end of the list loads the rest
        for (int i = 0; i < 45; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("NewsID", 500 + i);
            news.addProperty("Title", "更早的新闻 " + i);
            // Day is 1 + i / 24 and hour is i % 24, so i = 44 gives day 2 at hour 20. These times
            // stay older than every seeded item, which keep their place at the top.
            news.addProperty("AddTime", String.format("2023-06-%02d %02d:00:00.000", 1 + i / 24, i % 24));
            server.table("News").add(news);
        }
        try {
            MainActivity activity = home();
            Backend.await("first page", () -> newsShown(activity) == 50);
            assertEquals("渔用药物规范使用指南", activity.getCurrentAdapter().getItem(0).getTitle());
            // The cache table holds exactly the first page.
            assertEquals(50, dao.checkTableCount("View_NewsList"));
            PullToRefreshListView ptr = activity.getCurrentFragment().getListView();
            Backend.await("older page", () -> {
                // First visible 46 plus 7 visible equals the total of 53, so the last row is in
                // view; going idle there asks for the next page. Both calls repeat on every poll
                // until the count reaches 57.
                ptr.onScroll(ptr.getRefreshableView(), 46, 7, 53); // the user scrolls to the end
                ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                return newsShown(activity) == 57;
            });

            // a pull-down brings a new item to the top
            JsonObject latest = new JsonObject();
            latest.addProperty("NewsID", 999);
            latest.addProperty("Title", "最新消息");
            latest.addProperty("AddTime", "2030-01-01 08:00:00.000");
            server.table("News").add(latest);
            // Starts the pull-down refresh; the new item has the latest AddTime, so it becomes the
            // first row.
            activity.setListRefreshing(true);
            Backend.await("refresh", () -> "最新消息".equals(activity.getCurrentAdapter().getItem(0).getTitle()));
            // a relaunch shows the cached page first
            assertEquals(50, newsShown(home()));
        } finally {
            // Walks backwards so removing an entry never shifts one that has not been checked yet.
            // The NewsID >= 500 test also catches item 999.
            for (int i = server.table("News").size() - 1; i >= 0; i--) {
                if (server.table("News").get(i).getAsJsonObject().get("NewsID").getAsLong() >= 500) {
                    server.table("News").remove(i);
                }
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: pictures are decoded for real
    public void homeSliderShowsItsFirstSlide() {
        ImageView slide = home().findViewById(R.id.slider).findViewById(R.id.slider_image_iv);
        Backend.await("the first slide's picture", () -> slide.getDrawable() != null);
    }

    @Test
    public void tappingNewsOpensTheArticle() {
        MainActivity activity = home();
        // Only the 12 seeded news items exist here.
        Backend.await("first page", () -> newsShown(activity) == 12);
        ListView list = activity.getCurrentFragment().getListView().getRefreshableView();
        // Positions 0 and 1 are the two headers, so position 3 is news item 1, which is the item
        // checked below.
        list.performItemClick(null, 3, 0); // the pull header and the home header come first
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(activity.getCurrentAdapter().getItem(1).getNewsID()), next.getStringExtra("id"));
    }

    @Test
    public void startupWorkForAGuestAndForALoggedInUser() throws Exception {
        MainActivity guest = home();
        // The home screen asks for phone state first.
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(guest).getLastRequestedPermission().requestedPermissions[0]);
        // A guest still gets the shared fish table synced, but not the trace-back data.
        Backend.await("guest syncs", () -> dao.checkTableCount("TbFish") > 0);
        assertEquals(0, dao.checkTableCount("general")); // the trace-back sync needs a login

        LoginHelper.login(Backend.COMPANY_TOKEN);
        long uid = UserSession.getUserId();
        // The user's tank table is made by the home screen, not by the login, so it must not exist
        // yet.
        assertFalse(CommonDbHelper.tableExists(dao.getRDb(), "tank" + uid));
        home();
        // All three conditions must hold together: the per-user table exists and both the general
        // and the per-user report-place syncs have written rows.
        Backend.await("session refreshed, tables made, syncs run", () -> CommonDbHelper.tableExists(dao.getRDb(), "tank" + uid)
                && dao.checkTableCount("general") > 0 && dao.checkTableCount("cb_reportplace" + uid) > 0);
    }

    @Test
    public void newsArticleShowsAndShares() {
        Intent open = new Intent().putExtra("id", "105");
        NewsReaderActivity reader = Robolectric.buildActivity(NewsReaderActivity.class, open).setup().get();
        WebView page = reader.findViewById(R.id.news_reader_wv);
        // The reader loads a bundled HTML page, and the article is filled into it.
        Backend.await("article", () -> "file:///android_asset/news_article.html".equals(shadowOf(page).getLastLoadedUrl()));
        reader.findViewById(R.id.actionbar_right_btn).performClick();
        assertNotNull("share board", reader.findViewById(R.id.share_board_cancel));
    }

    @Test
    public void updateOfferedThenDownloadedAndInstalled() throws Exception {
        JsonObject latest = server.table("AppVersions").get(0).getAsJsonObject();
        // Raising the version to 2 makes the app offer an update; the finally block sets it back
        // to 1.
        latest.addProperty("VersionCode", 2);
        // A two-byte file is served for download, so its length can be checked after it arrives.
        server.putFile("fishfarm.apk", new byte[]{'P', 'K'});
        try {
            MainActivity activity = home();
            String offerText = activity.getString(R.string.soft_update_info);
            Backend.await("update offered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog()
                    .findViewById(android.R.id.message) != null && offerText.equals(((android.widget.TextView) ShadowDialog
                    .getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();

            PackageManager pm = activity.getPackageManager();
            Signature signer = new Signature("0102");
            // The installed package and the archive at the download path get the same package name
            // and signer. This is set before the click, because the install step follows the
            // download.
            shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{signer};
            PackageInfo archive = new PackageInfo();
            archive.packageName = activity.getPackageName();
            archive.signatures = new Signature[]{signer};
            File apk = new File(Environment.getExternalStorageDirectory() + "/download", "fishfarm.apk");
            shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

            // Marks external storage as mounted so the download into its download folder goes
            // ahead.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Backend.await("install asked", () -> {
                // peek does not consume the intent, so polling leaves it in place for the get
                // below.
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.melrivex.ysy.FileProvider", install.getData().getAuthority());
            // The file on disk is as long as the two bytes the server served.
            assertEquals(2, apk.length());
        } finally {
            latest.addProperty("VersionCode", 1);
        }
    }

    @Test
    public void launchIntentsAreRoutedToTheirAction() {
        Intent launch = new Intent().putExtra("action", "com.melrivex.ysy.chooseHeadPic").putExtra("from", "push");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        Intent routed = null;
        // Drains every started activity and keeps the last one carrying the routed action, since
        // the home screen may start others first.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if ("com.melrivex.ysy.chooseHeadPic".equals(next.getAction())) {
                routed = next;
            }
        }
        // The routed intent is limited to the app's own package and keeps the original extras.
        assertEquals("com.melrivex.ysy", routed.getPackage());
        assertEquals("push", routed.getStringExtra("from"));

        // A deep link's query is turned into extras: action picks the route and id is passed along
        // as "7".
        controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ysy://open?action=com.melrivex.ysy.chooseHeadPic&id=7")));
        Intent fromUri = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", fromUri.getStringExtra("id"));
    }
}
