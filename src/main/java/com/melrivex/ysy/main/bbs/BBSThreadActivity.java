/*
 * Shows one thread: a ThreadItemView header with the main post, a list of its replies, and a reply
 * bar. onCreate reads thread_id and registers a page only when the id is positive. For that page,
 * fetchPage asks BarPostApi.getFollows for the replies and loadRows turns the data array into
 * rows. reloadThread fetches the main post for the header through ThreadDataCallback. It runs when
 * the header is created, after each successful reply load, and on network retry.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.FollowedThreadAdapter;
import com.melrivex.ysy.main.bbs.thread.ThreadItemView;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class BBSThreadActivity extends BasePullToRefreshActivity<JsonObject> implements
        PageLoader<JsonObject> {
    private TextView followTextView;
    ThreadItemView headerView;
    long threadId;
    TextView followsView;
    View followLayout;

    /**
     * A true needUpdate also ends the list's refresh indicator; only onNetworkRetry passes true.
     * The loading view is shown before the request starts.
     */
    private void reloadThread(boolean needUpdate) {
        showLoading();
        BarPostApi.getPostDetails(threadId, new ThreadDataCallback(this));
        if (needUpdate)
            setListRefreshing(false);
    }

    private void initViews() {
        // 回复事件
        followTextView.setOnClickListener(new ThreadPostClickListener(this));
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, JSONObject json, boolean isFirstLoad, int forumID) {
        // Returns null when the response has no data array.
        org.json.JSONArray array = json.optJSONArray("data");
        ArrayList<JsonObject> items;
        if (array != null) {
            items = JsonUtil.fromJson(array.toString(), new JsonObjectListTypeToken(this));
            return items;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing thread_id gives -1, which skips all setup below, so only the bare layout is
        // shown.
        super.setupActivity(savedInstanceState, R.layout.activity_bbsthread, 0, null);
        threadId = getIntent().getLongExtra("thread_id", -1L);
        if (threadId > 0) {
            followLayout = findViewById(R.id.post_follow_layout);
            followTextView = (TextView) findViewById(R.id.post_follow_tv);
            followsView = (TextView) findViewById(R.id.follows_tv);
            // DISABLED turns off both pull gestures, so replies arrive only through the loads the
            // base class starts itself.
            PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.DISABLED, "threadId",
                    "postTime", JsonObject.class);
            addPage(config, new FollowedThreadAdapter(this), this);
            initViews();
        }
    }

    @Override
    protected void handleBack() {
        // Back simulates a tap on the inherited left toolbar button.
        leftButton.performClick();
    }

    /**
     * Taps on reply rows, and on the header, do nothing.
     */
    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int position) {
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
        headerView = new ThreadItemView(context2);
        ListView list = (ListView) listView.getRefreshableView();
        // Unlike the bar screen's header, this one is added without the non-selectable flag.
        list.addHeaderView(headerView);
        reloadThread(false);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isFirstLoad, int operation, String resourceId, JsonResponseCallback callback) {
        BarPostApi.getFollows(isFirstLoad, operation, resourceId, callback, threadId);
    }

    @Override
    public void onLoadStateChanged(boolean isFirstLoad, boolean success) {
        if (success) {
            reloadThread(false);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshListView listView) {
        // During the first load, a load-more request only stops the refresh indicator.
        if (isCurrentFirstLoad()) {
            setListRefreshing(false);
        }
    }

    @Override
    protected void onNetworkRetry() {
        reloadThread(true);
    }
}
