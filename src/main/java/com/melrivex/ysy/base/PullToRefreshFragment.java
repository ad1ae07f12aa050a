/*
 * Shows one paged, time-ordered list and keeps it filled from either a local SQLite table or a
 * PageLoader. On attach it takes its adapter and loader from the host activity, and on its first
 * view creation it reads its config and binds the pull-down, load-more and item-click listeners.
 * loadPage picks the source: a non-real-time page whose table has rows reads the database on its
 * first load, and all other loads go to the loader. Results come back as handler2 messages, and
 * appendData merges them into the adapter while moving firstTimeline, lastTimeline and hasMore,
 * which bound the next request.
 */
package com.melrivex.ysy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.List;

/**
 * PullToRefreshListView
 */
@SuppressWarnings("unchecked")
public class PullToRefreshFragment<T> extends BaseFragment {
    static final String TAG = PullToRefreshFragment.class.getSimpleName();

    /**
     * The attaching context when it implements ListController; otherwise null, and clicks then
     * fall back to this fragment's own onItemClick.
     */
    ListController host;
    public PullToRefreshFragmentConfig config;//配置
    protected SqliteDAO dao;
    protected PullToRefreshListView listView; //下拉列表
    protected TextView noDataText;

    protected WeakActivityListAdapter<T> adapter;
    protected PageLoader<T> dataSource;

    /**
     * Set true by loadPage; both refresh listeners and onActivityResult skip starting a load while
     * it is set.
     */
    boolean loading;
    /**
     * True until startLoad runs, and again after reset; it decides database versus loader, whether
     * the list is replaced, and whether readArguments runs.
     */
    private boolean firstLoad = true;
    private boolean realTime;
    private boolean loadAll;
    /**
     * Cleared when a first or load-more result is empty or shorter than pageSize; the load-more
     * listener and the footer text follow it.
     */
    boolean hasMore = true;

    /**
     * Also the threshold for hasMore: a first or load-more page of fewer than 50 rows marks the
     * end.
     */
    protected int pageSize = 50; //每次请求页面大小
    protected View rootView;

    /**
     * Created once by startLoad unless the config loads everything; while it is null, load-more
     * does nothing.
     */
    View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    String timeLineField; //时间段字段名
    /**
     * firstTimeline bounds the newest loaded row for drop-down loads and lastTimeline the oldest
     * for load-more; both are timeLineField values read from the items.
     */
    String lastTimeline, firstTimeline;
    String tableName;
    private String keyField;
    Class entityClass;
    String selection;
    String order;

    /**
     * Receives the data and status messages sent by this class and by its helper threads and
     * callbacks.
     */
    protected UiHandler handler2 = new UiHandler<T>(this);

    public PullToRefreshListView getListView() {
        return listView;
    }

    void sendDataMessage(List<T> data, boolean isDropDown, boolean fromLocal) {
        // Message 4 carries the list itself; the two flags travel in the bundle.
        Message msg = handler2.obtainMessage(4, data);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDropDown", isDropDown);
        bundle.putBoolean("dataFromDb", fromLocal);
        msg.setData(bundle);
        msg.sendToTarget();
    }


    void handleResponse(final org.json.JSONObject data, final boolean isDropDown) {
        if (data != null) {
            // Parsing runs on a separate thread; a null response instead posts message 2 at once.
            new DelayedLoadThread(this, data, isDropDown).start();
        } else {
            handler2.obtainMessage(2).sendToTarget();
        }
    }

    void appendData(List<T> newItems, boolean isDropDown) {
        if (!StringListUtils.isListEmpty(newItems)) {
            if (isDropDown) {
                // Drop-down branch: the whole list is replaced on a first load, for a real-time
                // page that loads everything, or when DaoUtil.isNewerThan accepts the batch;
                // otherwise the new rows are merged by keyField.
                if (firstLoad || (realTime && loadAll) || DaoUtil.isNewerThan(newItems, timeLineField, firstTimeline, pageSize)) {
                    adapter.setItems(newItems);
                    // When the list is replaced this way, the tail bound moves too, so load-more
                    // continues from the new last row.
                    if (DaoUtil.isNewerThan(newItems, timeLineField, firstTimeline, pageSize)) {
                        hasMore = true;
                        lastTimeline = DaoUtil.getFieldValue(newItems.get(newItems.size() - 1), timeLineField);
                        updateFooter();
                    }
                } else {
                    adapter.mergeItems(newItems, keyField);
                }
                // 从头开始加载的页面，只有下拉刷新才有新数据，需要更新起始时间戳
                firstTimeline = DaoUtil.getFieldValue(newItems.get(0), timeLineField);
            } else {
                // Load-more rows go after the current ones.
                adapter.addItems(newItems);
            }
            if (!isDropDown || firstLoad) { // 首次加载 或者 上拉加载更多
                // Example: with pageSize 50, a load-more batch of 20 rows is appended, clears
                // hasMore and sets lastTimeline from the 20th row.
                if (newItems.size() < pageSize) { // 说明已经没有更多数据
                    hasMore = false;
                }
                lastTimeline = DaoUtil.getFieldValue(newItems.get(newItems.size() - 1), timeLineField);
            }
        } else {
            // An empty drop-down result after the first load changes nothing.
            if (!isDropDown || firstLoad) {
                hasMore = false;  // 上拉加载或首次加载时没有数据，表明没有更多了
            }
        }
    }


    private void loadFromDb(String timeline) {
        if (!StringUtil.isBlankOrNull(tableName)) {
            new LoadFromDbThread(this, timeline).start();
        } else {
            // Without a table there is nothing to read, so message 2 is sent, as for a failed
            // request.
            handler2.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Ends a load cycle. On the first call it clears firstLoad, adds the footer once, and either
     * starts a drop-down load or stops the refresh indicator; the host gets onPageReset in every
     * case.
     */
    final void startLoad(boolean loadFromBegin) {
        if (firstLoad) { // 首次加载
            firstLoad = false;
            if (footerView == null && !loadAll) {
                footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ptr_load_more, null, false);
                footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_pb);
                footerText = (TextView) footerView.findViewById(R.id.loading_tv);
                listView.getRefreshableView().addFooterView(footerView);
            }
            updateFooter();
            if (loadFromBegin) { // 从头开始加载数据
                // firstLoad is already false here, so loadPage sends this request to the loader,
                // not the database.
                loadPage(firstTimeline, true);
            } else {
                listView.onRefreshComplete();
            }
        } else {
            listView.onRefreshComplete();
            if (!loadAll) {
                updateFooter();
            }
        }
        notifyHostStateChanged();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // A config set directly on the field wins over the one in the arguments.
        if (config == null && arguments != null) {
            config = (PullToRefreshFragmentConfig) arguments.get("config");
        }
        // Nothing is configured unless onAttach found an adapter and a loader, which happens only
        // under a BasePullToRefreshActivity.
        if (config != null && adapter != null && dataSource != null) {
            realTime = config.isRealTime();
            loadAll = config.isLoadAll();
            listView.setMode(config.getMode());
            timeLineField = config.getTimeLineField();
            tableName = config.getTableName();
            keyField = config.getKeyField();
            selection = config.getSelection();
            order = config.getOrder();
            entityClass = config.getEntityClass();

            initDataSource();
            bindListeners();
            listView.setAdapter(adapter);
        }
    }

    private void initDataSource() {
        dao = SqliteDAO.getInstance();
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        listView.setOnRefreshListener(new PullDownRefreshListener(this));
        if(!loadAll) {
            // A config that loads everything gets no load-more listener and no footer.
            listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        }
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void updateFooter() {
        if (footerView != null) {
            if (hasMore) {
                footerText.setText(R.string.loading);
                footerProgress.setVisibility(View.VISIBLE);
            } else {
                footerText.setText(R.string.no_more);
                footerProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onItemClick(View v, WeakActivityListAdapter<T> adapter, int position) {
    }

    public void onFilterChanged(String filterText) {

    }

    /**
     * Example: a non-real-time page on its first load, whose table count is above zero, reads the
     * database below timeline; after that, or for a real-time page, the loader is asked for
     * pageSize rows with timeline as the bound.
     */
    public void loadPage(String timeline, boolean isDropDown) {
        // The callback keeps isDropDown so the response is merged as a drop-down or load-more
        // result.
        DataResponseCallback callback = new DataResponseCallback(this, isDropDown);
        loading = true;
        if (!realTime) {
            if (firstLoad && dao.checkTableCount(tableName, selection) > 0) { //非实时数据，数据库有数据，第一次先读数据库
                loadFromDb(timeline);
            } else {
                dataSource.fetchPage(config, isDropDown, pageSize, timeline, callback);
            }
        } else {
            dataSource.fetchPage(config, isDropDown, pageSize, timeline, callback);
        }
    }

    public void setListRefreshing(boolean refreshing) {
        // The argument only moves the indicator; the load below starts either way unless one is
        // already running.
        listView.setRefreshing(refreshing);
        // PullToRefresh 2.1.1 calls the refresh listener only after a pull gesture, so the load
        // that a pull would start is started here.
        new PullDownRefreshListener(this).onRefresh(listView);
    }

    public void notifyHost(boolean loading, boolean updateFromBottom) {
        if (host != null) {
            host.onLoadStateChanged(loading, updateFromBottom);
        }
    }

    public void onPageSelected(boolean firstLoad) {
    }


    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public void reset() {
        // With footerView null again, the next startLoad adds a fresh footer.
        firstLoad = true;
        hasMore = true;
        if (footerView != null) {
            listView.getRefreshableView().removeFooterView(footerView);
            footerView = null;
        }
        firstTimeline = null;
        lastTimeline = null;
        // Empties the adapter so the next drop-down result replaces the list.
        adapter.setItems(null);
    }

    public void updateBounds() {
        // Recomputes both bounds from the adapter's first and last items; an empty list clears
        // them.
        List<T> items = adapter.getItems();
        if (items.size() > 0) {
            firstTimeline = DaoUtil.getFieldValue(items.get(0), timeLineField);
            lastTimeline = DaoUtil.getFieldValue(items.get(items.size() - 1), timeLineField);
        } else {
            firstTimeline = null;
            lastTimeline = null;
        }
    }

    public void notifyHostStateChanged() {
        if (host != null) {
            host.onPageReset();
        }
    }

    public PullToRefreshFragmentConfig getConfig() {
        return config;
    }

    public boolean getFirstLoad() {
        return firstLoad;
    }

    public String getTimeline() {
        // Returns the newest bound, firstTimeline.
        return firstTimeline;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A caller that set HasRecordUpdated gets this page reset before it reloads.
            boolean hasNew = data.getBooleanExtra("HasRecordUpdated", false);
            boolean from_bottom = data.getBooleanExtra("UpdateFromBottom", false);
            if (hasNew) {
                // 有记录更新，重置本页列表
                reset();
            }
            // UpdateFromBottom asks for a load-more from lastTimeline, which is null after a
            // reset; otherwise a drop-down load starts, since setListRefreshing(false) still
            // loads.
            if (from_bottom) {
                boolean action = loading;
                if (!action) {
                    loadPage(lastTimeline, false);
                    notifyHost(false, true);
                }
            } else {
                setListRefreshing(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListController) {
            host = (ListController) context;
        }
        if (context instanceof BasePullToRefreshActivity) {
            BasePullToRefreshActivity activity = (BasePullToRefreshActivity) context;
            // Takes the activity's adapter and loader for its currentIndex at attach time, so
            // attaching must follow the spinner's index change.
            adapter = activity.getCurrentAdapter();
            dataSource = activity.getCurrentDataSource();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built once here and returned on every onCreateView, so detach and
        // attach reuse the same list, listeners and footer.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_layout, null);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_tv);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.getRefreshableView().setFooterDividersEnabled(false);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.getRefreshableView().setSelector(R.color.transparent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (firstLoad) {
            // Config is read only before the first load; later view creations keep the bindings
            // already on rootView.
            readArguments();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            // Lets the host decide whether to auto-refresh; BasePullToRefreshActivity does so for
            // a page not yet loaded.
            host.onLoadMore(listView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (host != null) {
            // The base activity leaves onRefresh empty.
            host.onRefresh(listView);
        }
    }
}
