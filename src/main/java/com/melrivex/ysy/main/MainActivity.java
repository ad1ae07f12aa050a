/*
 * Home screen: a pull-to-refresh news list whose header holds an image slider and a grid of
 * function entries. initViews builds the header and passes this activity to addPage as the
 * PageLoader for the list; fetchPage issues each page request, and loadRows turns a response into
 * News rows and, on refresh, into the cached table. onCreate also requests runtime permissions,
 * starts the data syncs (through InitTask when logged in), routes the launch intent and checks for
 * updates. Back closes the function popup first and only then asks before exiting.
 */
package com.melrivex.ysy.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.News;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.main.api.NewsApi;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.menu.BrowserMenuItem;
import com.melrivex.ysy.main.menu.MagazineMenuItem;
import com.melrivex.ysy.main.menu.ManagementMenuItem;
import com.melrivex.ysy.main.menu.ToolsMenuItem;
import com.melrivex.ysy.main.menu.submenu.SpreadLogMenuItem;
import com.melrivex.ysy.main.menu.submenu.TraceBackMenuItem;
import com.melrivex.ysy.main.menu.entries.DiseaseReportGroup;
import com.melrivex.ysy.main.menu.entries.IntegratedControlEntry;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.UpdateChecker;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.NoScrollGridView;
import com.melrivex.ysy.widget.Slider;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends BasePullToRefreshActivity<News> implements PageLoader<News> {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Header grid entries in display order; MainFunctionAdapter receives this list together with
     * the secondary popup.
     */
    private ArrayList<MenuItem> functionList = new ArrayList<>();
    private SecondaryFunctionPopup functionAdapter;
    private Slider slider;
    private View headerView;
    private PermissionRequester permissionHelper;

    /**
     * Created in onCreate before initViews binds ScanClickListener, which reads this field only
     * when the left button is clicked.
     */
    QrCodePopup scanner;

    private void initViews() {
        leftButton.setImageResource(R.drawable.qrcode_button_selector);

        leftButton.setOnClickListener(new ScanClickListener(this));

        functionList.add(new MagazineMenuItem(this));
        functionList.add(new ToolsMenuItem(this));
        functionList.add(new IntegratedControlEntry(this));
        functionList.add(new ManagementMenuItem(this));
        functionList.add(new TraceBackMenuItem(this));
        functionList.add(new BrowserMenuItem(this));
        functionList.add(new DiseaseReportGroup(this));
        functionList.add(new SpreadLogMenuItem(this));

        functionAdapter = new SecondaryFunctionPopup(this);

        // Inflated without a parent; onRefresh attaches it to the list, and list position 0 then
        // belongs to it.
        headerView = LayoutInflater.from(this).inflate(R.layout.main_activity_header, null);
        slider = (Slider) headerView.findViewById(R.id.slider);

        // The slider shows two bundled asset images, not server data.
        ArrayList<SlideImg> imgs = new ArrayList<>();
        imgs.add(new SlideImg.Builder().setImg("file:///android_asset/img/slide1.png").build());
        imgs.add(new SlideImg.Builder().setImg("file:///android_asset/img/slide2.png").build());

        slider.setSlides(imgs);

        NoScrollGridView gridView = (NoScrollGridView) headerView.findViewById(R.id.header_func_grid);
        gridView.setAdapter(new MainFunctionAdapter(this, functionList, functionAdapter));

        PullToRefreshFragmentConfig fragmentConfig = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START, "View_NewsList", "NewsID", "AddTime", false, News.class);

        // The news list page is registered here, with this activity as its PageLoader, so
        // fetchPage and loadRows below serve its requests and responses.
        addPage(fragmentConfig, new NewsListAdapter(this), this);
    }

    /**
     * Parses the response's data array into News rows and returns null when that array is empty or
     * parsing fails. On refresh the table named by cfg is emptied and refilled with just these
     * rows, and the first-load flag is set.
     */
    @Override
    public ArrayList<News> loadRows(PullToRefreshFragmentConfig cfg, SqliteDAO dao, JSONObject response,
                                    boolean isRefresh, int size) {
        ArrayList<News> list = null;
        org.json.JSONArray jsonArray = response.optJSONArray("data");

        if (!JsonUtils.isJsonEmpty(jsonArray)) {
            try {
                list = JsonUtil.fromJson(jsonArray.toString(), new NewsListTypeToken(this));

                if (isRefresh) {
                    dao.deleteAll(cfg.getTableName());
                    DaoUtil.insertList(dao, list, cfg.getTableName());
                    setFirstLoad(true);
                }
            } catch (Exception e) {
                // Exceptions are only logged; the return keeps whatever list was assigned before
                // the failure, so a database error after parsing still returns the parsed rows.
                Logger.logException(TAG, e);
            }
        }

        return list;
    }

    @Override
    public void handleBack() {
        // A showing function popup takes the first Back; only when none is showing does the exit
        // dialog appear, and its confirm runs ExitDialogListener.
        if (functionAdapter.isShowing()) {
            functionAdapter.dismiss();
        } else {
            DialogUtil.showDialogResNoCancel(this, R.string.confirm_exit, false,
                    new ExitDialogListener(this));
        }
    }

    /**
     * List position n maps to adapter item n - 1: a tap at position 3 opens item 2. Negative
     * positions are rejected along with the header.
     */
    @Override
    public void onItemClick(View view, WeakActivityListAdapter<News> adapter, int position) {
        // Position 0 is the header view
        if (position <= 0) {
            return;
        }

        News news = adapter.getItem(position - 1);
        if (news == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(news.getNewsID()));
        ActivityLauncher.startClassWithExtras(this, NewsReaderActivity.class, bundle);
    }

    /**
     * The header built in initViews is attached to the list here rather than at build time.
     */
    @Override
    public void onRefresh(PullToRefreshListView listView) {
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig cfg, boolean isRefresh, int size, String lastTime,
                          JsonResponseCallback callback) {
        // A refresh sends null in place of lastTime; only a load-more passes lastTime on.
        NewsApi.queryNewsList(isRefresh, size, isRefresh ? null : lastTime, callback, null);
    }

    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        // While the current page is still in its first load, a load-more just stops the refresh
        // indicator.
        if (isCurrentFirstLoad()) {
            setListRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, R.drawable.user_button_selector, new MainUserInfoClickListener(this));

        scanner = new QrCodePopup(this);

        initViews();

        // PermissionResultListener initializes the map and video SDKs without checking which
        // permissions were granted.
        permissionHelper = new PermissionRequester(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionResultListener(this));

        permissionHelper.checkAndRequest(this);

        // A logged-in user first fetches security info, with InitTask (user tables plus the four
        // syncs) as its follow-up; a guest runs the same four syncs at once, without user tables.
        if (UserSession.isLoggedIn()) {
            UserApi.fetchSecurityInfo(new InitTask(this));
        } else {
            DiagnosisApi.syncConfig();
            ApiRequests.syncLocalData();
            ReportApi.syncCache();
            BarPostApi.syncConfig();
        }

        // The launch intent goes through routeIntent here, and later intents do the same in
        // onNewIntent.
        ActivityLauncher.routeIntent(this, getIntent());

        new UpdateChecker(this).checkUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ActivityLauncher.routeIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding lets permissionHelper see the outcome of the request made by checkAndRequest
        // in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
