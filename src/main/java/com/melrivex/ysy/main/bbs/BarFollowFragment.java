/*
 * A pull-to-refresh list of followed bars that also acts as its own page loader. onCreate picks a
 * state from UserSession.getUserId: a positive value sets up the list through readArguments, and
 * any other value shows a login prompt and waits for a login broadcast. fetchPage requests pages,
 * and loadRows parses each reply and caches its rows in SQLite. notifyHostStateChanged places the
 * empty view over the list whenever the adapter has no rows.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.PullToRefreshFragment;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.broadcastReceiver.UserStateReceiver;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.bbs.adapter.BBSCatAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class BarFollowFragment extends PullToRefreshFragment<JsonObject> implements PageLoader<JsonObject> {
    /**
     * Filled from UserSession.getUserId. A value above zero marks the logged-in state, and the
     * same value is part of the cache table name and the last argument of getFocusedBarPosts.
     */
    long barId;
    /**
     * Set only while logged out. It is cleared after login and unregistered in onDestroy if still
     * set.
     */
    UserStateReceiver followReceiver;
    FrameLayout container;
    View emptyView;
    /**
     * Taken from the last reply's countUpdate. A positive value makes loadRows rewrite the cache
     * and makes onPageSelected reset the list once.
     */
    private int newFollowCount;

    /**
     * Switches to the list state and is called from onCreate when logged in and again after login.
     * The table name is "Bar" plus barId, so barId 42 gives "Bar42".
     */
    final void readArguments() {
        container.addView(rootView);
        config = new PullToRefreshFragmentConfig(Mode.PULL_FROM_START, "Bar" + barId,
                "id", "updateTime", false, JsonObject.class);
        adapter = new BBSCatAdapter(getActivity());
        dataSource = this;
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                                 JSONObject result, boolean keepOldData, int notModifiedCount) {
        ArrayList<JsonObject> bars = null;
        // The expected reply shape is {data:{list:[...], countUpdate:n}}. A missing data or list
        // returns null and leaves the cache untouched.
        JSONObject data = result.optJSONObject("data");
        if (data != null) {
            JSONArray json = data.optJSONArray("list");
            if (json != null) {
                bars = JsonUtil.fromJson(json.toString(), new BarListTypeToken(this));
                newFollowCount = data.optInt("countUpdate");
                if (bars != null) {
                    // A positive countUpdate empties the table and refills it with this page only.
                    // Otherwise rows are merged on the id and updateTime fields, trimmed using
                    // notModifiedCount.
                    if (newFollowCount > 0) {
                        dao.deleteAll(config.getTableName());
                        DaoUtil.insertList(dao, bars, config.getTableName());
                    }
                    else {
                        DaoUtil.insertListTrimmed(dao, bars, config.getTableName(),
                                config.getKeyField(), config.getTimeLineField(), notModifiedCount);
                    }
                }
            }
        }
        return bars;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int index) {
        // Null items are skipped, and the bar page receives the row's id field as bar_id.
        JsonObject json = adapter.getItem(index);
        if (json != null) {
            Intent intent = new Intent(getActivity(), BBSBarActivity.class);
            intent.putExtra( "bar_id", JsonUtil.getLong(json, "id") );
            ActivityLauncher.startActivityNoExtras(getActivity(), intent);
        }
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean refresh,
                          int lastRowLoaded, String lastId, JsonResponseCallback callback) {
        BarPostApi.getFocusedBarPosts(refresh, lastRowLoaded, lastId, callback, barId);
    }

    @Override
    public void onPageSelected(boolean forView) {
        // The count is cleared before reset, so each positive countUpdate causes at most one reset
        // until a new reply raises it again.
        if (newFollowCount > 0) {
            newFollowCount = 0;
            reset();
        }
    }

    @Override
    public void notifyHostStateChanged() {
        // The getParent checks stop emptyView from being added twice, which a ViewGroup rejects
        // with an exception. It is added last, so it draws over the list.
        if (adapter.getCount() <= 0) {
            if (emptyView.getParent() == null) {
                container.addView(emptyView);
            }
        }
        else if (emptyView.getParent() != null) {
            container.removeView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barId = UserSession.getUserId();
        container = new FrameLayout(getActivity());
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.info_view, null, false);
        TextView title = (TextView) emptyView.findViewById(R.id.info_title);
        Button button = (Button) emptyView.findViewById(R.id.info_btn);
        // When logged in, the empty view becomes a find-bar prompt that stays detached until the
        // list is found empty.
        if (barId > 0) {
            title.setText(R.string.no_followd_bar);
            button.setText(R.string.find_bar_button_title);
            button.setOnClickListener(new FindBarClickListener(this));
            readArguments();
        }
        else {
            title.setText(R.string.login_required);
            button.setText(R.string.login);
            button.setOnClickListener(new LoginClickListener(this));
            container.addView(emptyView);
            followReceiver = new UserStateReceiver();
            followReceiver.register(getActivity(), new LoginStateListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return this.container;
    }

    @Override
    public void onDestroy() {
        // After login the field is null, so there is nothing to unregister.
        if (followReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(followReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on the first load, or when the shared flag barFollowedStatusChanged is set.
        // The flag is then cleared, so each change refreshes the list once.
        if (barId > 0) {
            boolean followStatusChanged = PrefsUtils.getBoolean2("barFollowedStatusChanged");
            if (getFirstLoad() || followStatusChanged) {
                setListRefreshing(false);
                PrefsUtils.putBoolean("barFollowedStatusChanged", false);
            }
        }
    }
}
