/*
 * Hosts one or more paged list fragments under a toolbar, and lets a spinner switch between them
 * when there is more than one page. A subclass calls a setupActivity variant from onCreate, then
 * addPage or addPages with configs, adapters and one PageLoader. Each config becomes a
 * PullToRefreshFragment whose arguments carry it, and the fragment takes its adapter and loader
 * from this activity when it attaches. currentIndex ties pages and adapters together: the spinner
 * listener changes it, and the current-page methods forward calls to the fragment at that index.
 * The left toolbar button finishes the activity, and the right one either runs a caller-supplied
 * action or refreshes the current page.
 */
package com.melrivex.ysy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullToRefreshActivity<T> extends BaseActivity implements ListController<T> {

    /**
     * Pages in the order added; index i here matches index i in adapters and the position of the
     * spinner entry built for it.
     */
    ArrayList<PageTab> pages = new ArrayList<PageTab>();
    /**
     * Index of the page on screen; set by MenuItemSelectedListener and read by the current-page
     * methods, so it must stay below pages.size().
     */
    protected int currentIndex = 0;
    protected List<SpinnerItem> menuItems;
    public Context context2;
    protected ImageButton rightButton;
    public ImageButton leftButton;

    /**
     * On the first addPages call this is the caller's own list, not a copy; later calls rebuild it
     * so its first entries keep matching the pages already added.
     */
    private ArrayList<WeakActivityListAdapter<T>> adapters; //与页面对应的adapter列表
    /**
     * Shared by all pages; each addPages call replaces it with the latest loader.
     */
    private PageLoader<T> dataSource; // 数据请求接口
    private Spinner menuSpinner;

    /**
     * Right-button mode: above zero with a listener shows that icon and action, zero hides the
     * button, and any other value makes the button refresh the current page.
     */
    private int rightIconRes;
    private View.OnClickListener rightClickListener;

    /**
     * Must run after the content view is set, since both buttons are looked up in it; the right
     * button is only configured later, in addPages.
     */
    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
    }

    @Override
    protected void handleBack() {
        // Routes back navigation through the left button so it finishes with the same animation.
        leftButton.performClick();
    }

    /**
     * 创建Activity
     *
     * @param savedInstanceState
     * @param layoutId           布局ID
     * @param rightIconRes       右侧图标的ID
     * @param rightClickListener 右侧单击事件
     */
    protected void setupActivity(Bundle savedInstanceState, int layoutId, int rightIconRes, View.OnClickListener rightClickListener) {
        // Performs the base onCreate itself, so a subclass that calls setupActivity from its own
        // onCreate must not also call super.onCreate, which here would run setupActivity a second
        // time.
        super.onCreate(savedInstanceState);
        context2 = this;
        setContentWithToolbar(layoutId, R.id.toolbar);
        this.rightIconRes = rightIconRes;
        this.rightClickListener = rightClickListener;
        initViews();
    }

    protected void setupActivity(Bundle savedInstanceState, int rightIconRes, View.OnClickListener rightClickListener) {
        // Uses the stock pull-to-refresh layout, which is expected to supply the ids looked up
        // here and in addPages.
        setupActivity(savedInstanceState, R.layout.activity_pull_to_refresh, rightIconRes, rightClickListener);
    }

    /**
     * 创建Activity
     *
     * @param savedInstanceState
     * @param showRefreshButton  是否显示刷新按钮
     */
    protected void setupActivity(Bundle savedInstanceState, boolean showRefreshButton) {
        // Maps the flag onto rightIconRes: true gives -1, which addPages turns into a refresh
        // button, and false gives 0, which hides the button.
        setupActivity(savedInstanceState, showRefreshButton ? -1 : 0, null);
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<T> adapter, int position) {
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
    }

    /**
     * Single-page shortcut; when no pages exist yet, no spinner appears and the fragment is
     * committed straight into the container.
     */
    protected void addPage(PullToRefreshFragmentConfig config, WeakActivityListAdapter<T> adapter, PageLoader<T> dataSource) {
        ArrayList<PullToRefreshFragmentConfig> configs = new ArrayList<PullToRefreshFragmentConfig>();
        configs.add(config);
        ArrayList<WeakActivityListAdapter<T>> adapters = new ArrayList<WeakActivityListAdapter<T>>();
        adapters.add(adapter);
        addPages(configs, adapters, dataSource);
    }

    /**
     * 子类可通过这个方法手动加载某页面数据
     *
     * @param filter     过滤条件
     * @param isDropDown 是否下拉刷新
     */
    public void loadPage(String filter, boolean isDropDown) {
        // The first argument is passed on as the fragment's timeline bound; the fragment chooses
        // between database and loader.
        pages.get(currentIndex).fragment.loadPage(filter, isDropDown);
    }

    /**
     * 添加页面，初始化菜单
     *
     * @param configList
     * @param adapterList
     * @param dataSource
     */
    protected void addPages(ArrayList<PullToRefreshFragmentConfig> configList, ArrayList<WeakActivityListAdapter<T>> adapterList, PageLoader<T> dataSource) {

        // An empty config list, an empty adapter list or a null loader makes the whole call do
        // nothing, leaving the right button unconfigured.
        if (!StringListUtils.isListEmpty(configList) && !StringListUtils.isListEmpty(adapterList) && dataSource != null) {
            // Adapters for the new pages are placed at the indices those pages will take.
            int firstNewIndex = pages.size();
            if (firstNewIndex == 0) {
                this.adapters = adapterList;
            } else {
                // Keeps only the adapters that already have pages, then appends the new ones; with
                // 2 existing pages and 3 new adapters, the list becomes entries 0-1 plus the new
                // ones at 2-4.
                this.adapters = new ArrayList<WeakActivityListAdapter<T>>(this.adapters.subList(0, firstNewIndex));
                this.adapters.addAll(adapterList);
            }
            this.dataSource = dataSource;
            for (PullToRefreshFragmentConfig config : configList) {
                // Each fragment gets only its config here; its adapter and loader come from this
                // activity in onAttach, using currentIndex at that moment.
                PullToRefreshFragment<T> fragment = new PullToRefreshFragment<>();
                Bundle arguments = new Bundle();
                arguments.putParcelable("config", config);
                fragment.setArguments(arguments);
                pages.add(new PageTab(config.getTitle(), fragment));
            }

            // With several pages nothing is committed here; fragments reach the container only
            // through MenuItemSelectedListener as spinner entries are selected.
            if (pages.size()>1) {
                menuSpinner = (Spinner) findViewById(R.id.menu_spinner);
                menuSpinner.setVisibility(View.VISIBLE);
                menuItems = new ArrayList<>();
                for (int i = 0; i < pages.size(); ++i) {
                    // Each spinner entry carries its page index as a string; for example, the
                    // third page gives {"2"}.
                    menuItems.add(new SpinnerItem(pages.get(i).title, new String[]{String.valueOf(i)}));
                }

                StyledSpinnerAdapter spinnerAdapter = new StyledSpinnerAdapter(
                        this, R.layout.drop_down_list_spinner, R.id.fish_diagnosis_spinner_text, R.id.fish_diagnosis_spinner_icon,
                        menuItems);
                menuSpinner.setAdapter(spinnerAdapter);
                menuSpinner.setOnItemSelectedListener(new MenuItemSelectedListener(this));
            } else {
                // A lone page is shown at once and marked added, so a later page switch detaches
                // it instead of replacing it.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, pages.get(0).fragment).commit();
                pages.get(0).added = 1;
            }

            // Example: setupActivity(bundle, true) stored -1, which fails both the first test and
            // the zero test, so the button gets a RightButtonClickListener; a positive icon with a
            // null listener takes the same branch.
            if (rightIconRes > 0 && rightClickListener != null) {
                rightButton.setImageResource(rightIconRes);
                rightButton.setOnClickListener(rightClickListener);
            }else {
                if (rightIconRes == 0) {
                    rightButton.setVisibility(View.INVISIBLE);
                }else{
                    rightButton.setOnClickListener(new RightButtonClickListener(this));
                }
            }
        }
    }

    public void setFirstLoad(boolean firstLoad) {
        pages.get(currentIndex).fragment.setFirstLoad(firstLoad);
    }

    @Override
    public void onLoadStateChanged(boolean loading, boolean updateFromBottom) {
    }

    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        // Called from the fragment's onResume; only a page that has not loaded yet gets an
        // automatic refresh, posted 500 ms later on the inherited handler.
        if (isCurrentFirstLoad()) {
            handler.postDelayed(new RefreshRunnable(this), 500);
        }
    }

    public void setListRefreshing(boolean refreshing) {
        pages.get(currentIndex).fragment.setListRefreshing(refreshing);
    }

    protected void clearCurrentPage() {
        // Clears the list, bounds and footer so the next load starts over as a first load.
        pages.get(currentIndex).fragment.reset();
    }

    /**
     * 更新当前页面的起止时间标记线
     */
    public void updateBounds() {
        pages.get(currentIndex).fragment.updateBounds();
    }

    public PullToRefreshFragment getCurrentFragment() {
        return pages.get(currentIndex).fragment;
    }

    public PullToRefreshFragmentConfig getCurrentConfig() {
        return pages.get(currentIndex).fragment.getConfig();
    }

    public WeakActivityListAdapter<T> getCurrentAdapter() {
        // Null before the first addPages call.
        return adapters == null ? null : adapters.get(currentIndex);
    }

    public PageLoader<T> getCurrentDataSource() {
        // The same loader serves every page.
        return dataSource;
    }

    public boolean isCurrentFirstLoad() {
        return pages.get(currentIndex).fragment.getFirstLoad();
    }

    public String getCurrentTimeline() {
        return pages.get(currentIndex).fragment.getTimeline();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to the current page only; other pages never see it.
        pages.get(currentIndex).fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default setup with the refresh button and the stock layout; a subclass wanting another
        // setup overrides this and calls a setupActivity variant instead.
        setupActivity(savedInstanceState, true);
    }

    public void onTabChanged() {
    }


    @Override
    public void onPageReset() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
