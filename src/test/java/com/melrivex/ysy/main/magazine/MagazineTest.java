/*
 * Robolectric tests of the magazine screens against a local backend. They cover the year tabs and
 * issue grid, the contents list that opens the reader, the reader's bookmark toggle and text
 * settings, keyword search, and the bookmark list. Each test starts activities with start, follows
 * the intent a click requested with started, and waits on state loaded from the backend with
 * await. setUp clears the session before every test, so each test begins as a guest and logs in
 * itself where needed. bookmarks counts a user's rows straight from the server table to confirm
 * what the reader and list actions did.
 */
package com.melrivex.ysy.main.magazine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.BackendServer;

import static com.melrivex.ysy.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 - M3 journals and contents, M4 / M5 the reader, M6 search, M7 bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {
    /**
     * The in-process backend; bookmarks reads its Bookmarks table directly.
     */
    BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        UserSession.clearSession();
    }

    /**
     * setup() runs the activity through create, start and resume, so the returned screen is ready
     * for clicks.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next start request that the shadow recorded and fails unless it targets that
     * class; the intent is returned so the next screen can be built from it.
     */
    static Intent started(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a reader intent with one Article per id and the index set to the last id. For
     * reader(24011, 24012) the list holds two articles and the index is 1.
     */
    static Intent reader(long... ids) {
        ArrayList<Article> list = new ArrayList<>();
        for (long id : ids) {
            list.add(new Article(id));
        }
        return new Intent().putParcelableArrayListExtra("list", list).putExtra("index", ids.length - 1);
    }

    int bookmarks(long user) {
        int n = 0;
        // Holds the server's monitor while iterating, as the other direct table reads in these
        // tests do.
        synchronized (server) {
            for (JsonElement e : server.table("Bookmarks")) {
                n += e.getAsJsonObject().get("UserID").getAsLong() == user ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void yearTabsIssuesAndContentsOpenTheReader() {
        MagazineActivity home = start(MagazineActivity.class, null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.sliding_viewpager);
        await("years", () -> pager.getAdapter() != null);
        // Two year tabs are expected from the seed data, and the first is titled 2024.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2024", pager.getAdapter().getPageTitle(0));
        click(home, R.id.actionbar_right_btn);
        started(home, SearchActivity.class);

        // getItem returns the fragment for tab 0, and its magazines list is filled from the
        // backend.
        MagazineFragment year = (MagazineFragment) ((com.melrivex.ysy.adapter.TabPagerAdapter) pager.getAdapter()).getItem(0);
        await("issues", () -> year.magazines.size() == 2);
        GridView grid = (GridView) year.getView().findViewById(R.id.magazine_list);
        assertEquals("2024第1期", year.magazines.get(1).getTitle()); // set by the cell for a blank title
        // Position 1 is the second issue in the grid.
        grid.performItemClick(null, 1, 1);
        Intent issue = started(home, MagazineArticleListActivity.class);
        assertEquals(2401L, issue.getLongExtra("m_id", 0));

        MagazineArticleListActivity contents = start(MagazineArticleListActivity.class, issue);
        // The six rows include section headings as well as articles: row 0 is a heading. Clicking
        // row 5 hands the reader three articles with index 2, so the reader gets only article rows
        // and its index counts articles, not headings.
        await("contents", () -> contents.items.size() == 6);
        assertEquals("养殖技术", contents.items.get(0).getString());
        // The list shows a line break where the article's title holds <br/>, as the reader's page
        // title shows.
        assertEquals("池塘水质调控\n的五个关键", contents.items.get(2).getString());
        ((ListView) contents.findViewById(R.id.content_lv)).performItemClick(null, 5, 5);
        Intent read = started(contents, MagazineReaderActivity.class);
        assertEquals(3, read.getParcelableArrayListExtra("list").size());
        assertEquals(2, read.getIntExtra("index", -1));

        MagazineArticleListActivity noId = start(MagazineArticleListActivity.class, new Intent().putExtra("m_id", 0L));
        noId.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(noId.isFinishing()); // an issue without an id is left with back
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void readerBookmarksWhenLoggedInAndKeepsTextSizeAndNightMode() throws Exception {
        MagazineReaderActivity guest = start(MagazineReaderActivity.class, reader(24011));
        // As a guest the bookmark button asks for login instead of bookmarking.
        click(guest, R.id.like_ib);
        started(guest, LoginActivity.class);

        LoginHelper.login(Backend.FARMER_TOKEN);
        MagazineReaderActivity activity = start(MagazineReaderActivity.class, reader(24011, 24012));
        // Page 1 matches the index that reader() sets for two ids.
        MagazineArticleFragment page = (MagazineArticleFragment) activity.pages.get(1);
        int before = bookmarks(10001);
        // The like button's tag holds the bookmark state: 0 means not bookmarked and 1 means
        // bookmarked. Waiting for 0 means the state check has returned before the first click.
        await("article", () -> page.getTitle() != null && Integer.valueOf(0).equals(activity.likeButton.getTag()));
        assertEquals("池塘水质调控<br/>的五个关键", page.getTitle());
        click(activity, R.id.like_ib);
        await("bookmarked", () -> Integer.valueOf(1).equals(activity.likeButton.getTag()));
        assertEquals(before + 1, bookmarks(10001));
        click(activity, R.id.like_ib);
        await("unbookmarked", () -> Integer.valueOf(0).equals(activity.likeButton.getTag()));
        assertEquals(before, bookmarks(10001));

        // The right action-bar button opens the text-settings popup that layoutHelper holds.
        click(activity, R.id.actionbar_right_btn);
        View popup = activity.layoutHelper.getContentView();
        // Choosing large text must both store the preference and resize the open page's WebView.
        popup.findViewById(R.id.large_text_size_tv).performClick();
        assertEquals(100, PrefsUtils.getIntWithDefault("TextSize", 50));
        assertEquals(120, page.webView.getSettings().getTextZoom());
        ((com.suke.widget.SwitchButton) popup.findViewById(R.id.night_mode_toggle)).toggle(false); // a tap
        assertTrue(PrefsUtils.getBooleanWithDefault("NightMode", false));
        assertTrue(activity.textSettings.isNightMode());
    }

    @Test
    public void searchSuggestsShowsResultsAndKeepsTheHistory() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        // Hot keywords load from the backend, and at least four are expected.
        await("hot keywords", () -> search.topKeywords.size() >= 4);
        search.searchInput.setText("草鱼");
        // Typing filters the suggestions, and two of them match this keyword.
        await("suggestions", () -> search.keywordAdapter.getCount() == 2);
        // The search runs from the keyboard's search action, not from the suggestion list.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result fragment exists in search_result_layout only after a search, so both it and
        // its view must be present before rows are counted.
        await("result list", () -> results(search) != null && results(search).getView() != null);
        await("results", () -> rows(search) == 2);
        // The history preference stores keywords URL-encoded in UTF-8, and after one search it
        // holds just that keyword.
        assertEquals(java.net.URLEncoder.encode("草鱼", "UTF-8"), PrefsUtils.getString2("search_history"));
        ListView lv = results(search).getListView().getRefreshableView();
        // The first result comes after the list's header rows, so its position equals the header
        // count.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertEquals(1, started(search, MagazineReaderActivity.class).getParcelableArrayListExtra("list").size());
    }

    /**
     * Null until a search has placed the fragment.
     */
    static ArticleListFragment results(SearchActivity search) {
        return (ArticleListFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_result_layout);
    }

    /** The result rows shown, without the list's header and footer. */
    static int rows(SearchActivity search) {
        // Gives -1 while there is no fragment, list or adapter, so the wait keeps polling.
        // Otherwise it takes the adapter count less the headers and footers; for example, 4
        // entries with one header and one footer give 2.
        ListView lv = results(search) == null ? null : results(search).getListView().getRefreshableView();
        return lv == null || lv.getAdapter() == null ? -1
                : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void bookmarkListDeletesTheCheckedArticles() throws Exception {
        LoginHelper.login(Backend.FARMER_TOKEN);
        // Two bookmarks are added straight through the API, waiting on each reply, so the list
        // will load both.
        for (long id : new long[]{24011, 23061}) {
            Backend.Reply reply = new Backend.Reply();
            JournalApi.addBookmark(10001, id, 0, reply);
            reply.await();
        }
        BookmarkListActivity list = start(BookmarkListActivity.class, null);
        await("bookmarks", () -> list.adapter.getCount() == 2);
        // The right button switches the list into edit mode, which shows the delete bar.
        click(list, R.id.actionbar_right_btn);
        assertEquals(View.VISIBLE, list.deleteBookmarkTv.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // rows drawn again
        ListView rows = list.getCurrentFragment().getListView().getRefreshableView();
        CheckBox first = null;
        // Takes the checkbox from the first drawn row that has one; rows without a checkbox give
        // null and are skipped.
        for (int i = 0; first == null && i < rows.getChildCount(); i++) {
            first = (CheckBox) rows.getChildAt(i).findViewById(R.id.article_cb);
        }
        first.performClick();
        // The delete label counts the checked rows.
        assertEquals("删除(1)", list.deleteBookmarkTv.getText().toString());
        click(list, R.id.delete_bookmark_tv);
        // One of the two bookmarks must remain, both on the server and in the list.
        await("deleted", () -> bookmarks(10001) == 1 && list.adapter.getCount() == 1);
        assertEquals(View.GONE, list.deleteBookmarkTv.getVisibility());
        // Removes both test bookmarks again without waiting for the reply.
        JournalApi.deleteBookmarks(10001, "24011,23061", new Backend.Reply());
    }
}
